/*
 * Keeps the news WebView for the article only, since every link navigation opens WebActivity
 * instead. When a page finishes loading, it applies the day or night theme and the font size
 * through page scripts.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import net.duohuo.magapp.wjdaily.putExtraPairs

class NewsWebViewClient(
    private val activity: NewsDetailActivity
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.also {
            val pairs = arrayOf<Pair<String, Any?>>("url" to url, "title" to "城市新闻")
            val intent = Intent(activity, WebActivity::class.java)
            putExtraPairs(intent, pairs)
            activity.startActivity(intent)
        }
        // Returning true stops the WebView from loading the URL itself, even when url is null.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.webView.loadUrl(
            "javascript:" + (if (activity.isNightMode()) "setDarkMode()" else "setLightMode()") +
                    ";setFontSize(${activity.webTextSize})"
        )
        // A null view throws here, and this script runs after the theme and font script.
        view!!.evaluateJavascript("javascript:wjdaily.initBodyHeight();", null)
        super.onPageFinished(view, url)
    }
}
