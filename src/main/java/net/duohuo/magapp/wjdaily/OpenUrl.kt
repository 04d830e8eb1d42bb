/*
 * Both functions build an intent for an in-app screen and start it from the given context.
 */
package net.duohuo.magapp.wjdaily

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import net.duohuo.magapp.wjdaily.ui.NewsDetailActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity

/**
 * Opens a link that the push extras, banners and menus hand round: "native://action?type=..&id=.."
 * opens the article with that id, any other link the in-app browser.
 */
fun Context.openUrl(url: String?) {
    if (url.isNullOrEmpty()) return
    val uri = Uri.parse(url)
    // The scheme match is case-sensitive, and only the id parameter is read; type is not
    // consulted.
    val intent = if (uri.scheme == "native") {
        val id = uri.getQueryParameter("id")
        // A native link without an id opens nothing.
        if (id.isNullOrEmpty()) return
        Intent(this, NewsDetailActivity::class.java).putExtra("guid", id)
    } else {
        Intent(this, WebActivity::class.java).putExtra("url", url)
    }
    // Starting an activity from a context that is not an Activity requires a new task.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Its own JvmName avoids a JVM signature clash with the Context extension.
 */
@JvmName("openUrlWith")
fun openUrl(context: Context, url: String?) = context.openUrl(url)

/**
 * Opens a news item in the article screen, which loads it by its guid.
 */
fun Context.openNewsDetail(newsInfo: NewsInfo) {
    val intent = Intent(this, NewsDetailActivity::class.java)
        .putExtra("guid", newsInfo.guid).putExtra("title", newsInfo.title)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
