/*
 * Renders article HTML from LiveData in the news WebView. Each inchNewsId placeholder is replaced
 * with the activity's guid, and loadUrl serves as the base URL. A null guid throws.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class NewsHtmlObserver(
    private val activity: NewsDetailActivity,
    private val loadUrl: String
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        activity.binding.webView.loadDataWithBaseURL(
            loadUrl,
            (data as String).replace("inchNewsId", activity.guid!!).replace(
                "<img",
                "<img "
            ), "text/html", "utf-8", null
        )
    }
}
