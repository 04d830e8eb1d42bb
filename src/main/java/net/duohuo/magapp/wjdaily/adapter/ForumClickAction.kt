/*
 * Opens the forum web page when invoked with any RelativeLayout, ignoring the layout itself: it
 * builds a WebActivity intent carrying a fixed url and title extra and starts it from the stored
 * context.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import kotlin.jvm.internal.Lambda
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.WebActivity

private class ForumClickAction(private val context: Context) : Lambda<Unit>(1), (RelativeLayout) -> Unit {

    override fun invoke(it: RelativeLayout) {
        val pairs = arrayOf<Pair<String, Any?>>("url" to "https://bbs.newsportal.example/bbs/forum.php?mobile=yes",
            "title" to "社区论坛")
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtraPairs(pairs)
        context.startActivity(intent)
    }


}
