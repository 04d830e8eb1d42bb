/*
 * Routes a tap on a child app entry by its url. A level-2 entry goes to the parent adapter's child
 * listener. A few fixed action urls, and any url containing a shop keyword, open a mini program.
 * Every other url opens in WebActivity. Entries with a null or empty url do nothing.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.openMiniProgram
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.WebActivity

internal class AppChildClickHandler(private val appChildInfo:AppChildInfo,
                                    private val parent: AppParentAdapter,
                                    private val context: Context) : (LinearLayout) -> Unit {

    override fun invoke(view: LinearLayout) {
        val url = appChildInfo.url
        if (url != null && url.isNotEmpty()) {
            // The lv check comes first, so a level-2 entry goes to the listener even if its url
            // matches one of the action urls below; without a listener the tap is dropped.
            if (appChildInfo.lv == 2) {
                parent.childClickListener?.invoke(appChildInfo)
            } else if (appChildInfo.url == "action://kuaidi") {
                context.openMiniProgram("YOUR_MINI_PROGRAM_ID_1")
            } else if (appChildInfo.url == "action://shebao") {
                context.openMiniProgram("YOUR_MINI_PROGRAM_ID_2")
            } else if (appChildInfo.url == "action://gongjijin") {
                context.openMiniProgram("YOUR_MINI_PROGRAM_ID_3")
            }else if (appChildInfo.url == "action://xingchengka") {
                context.openMiniProgram("YOUR_MINI_PROGRAM_ID_4")
            }else if (url.contains("suzhouwanshop")){
                context.openMiniProgram("YOUR_MINI_PROGRAM_ID_5")
            }else {
                val intent = Intent(context, WebActivity::class.java)
                // The name falls back to an empty string so the title extra is never null.
                intent.putExtraPairs(arrayOf<Pair<String, Any?>>("url" to url, "title" to (appChildInfo.name ?: "")))
                context.startActivity(intent)
            }
        }
    }
}
