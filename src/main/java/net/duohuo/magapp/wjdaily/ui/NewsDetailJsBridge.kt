/*
 * JavaScript bridge for NewsDetailActivity's WebView: showpic takes "current;url1,url2,..." and
 * opens ImagePickerActivity with the url list and the index of current in it.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.webkit.JavascriptInterface
import net.duohuo.magapp.wjdaily.putExtraPairs

class NewsDetailJsBridge(private val activity: NewsDetailActivity) {

    @JavascriptInterface
    fun showpic(url: Any) {
        if (url is String) {
            if (url.contains(";")) {
                val split = url.split(";")
                // Non-String arguments and strings with no ';' or more than one ';' are ignored.
                if (split.size == 2) {
                    val current = split[0]

                    val images = split[1]
                    val list: List<String>
                    if (images.contains(",")) {
                        list = images.split(",")
                    } else {
                        list = arrayListOf(images)
                    }
                    // E.g. "b;a,b,c" gives index 1 and list [a, b, c]; a current not in the list
                    // gives -1.
                    val i = list.indexOf(current)
                    val intent = Intent(activity, ImagePickerActivity::class.java)
                    intent.putExtraPairs("index" to i, "urlList" to list)
                    activity.startActivity(intent)
                }
            }
        }
    }

}
