/*
 * Click callback that opens WebActivity on the privacy policy page, passing the page address and
 * its display title as the url and title extras; the clicked View is ignored.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Context
import android.content.Intent
import android.view.View
import net.duohuo.magapp.wjdaily.putExtraPairs

class OpenPrivacyPolicyAction(private val activity: MainActivity) : (View?) -> Unit {
    override fun invoke(_v: View?) {
        val context: Context = activity
        val pairs = arrayOf(
            Pair("url", "https://app.news.example:9906/portal/privacy.html"),
            Pair("title", "隐私政策")
        )
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtraPairs(pairs)
        context.startActivity(intent)
    }
}
