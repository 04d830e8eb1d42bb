/*
 * Passes the app token and the current user's nickname, phone and guid to the page's isInApp
 * function, but only when the WebView's loaded page has the same origin as the activity's url.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.ui.fragment.escapeJs
import net.duohuo.magapp.wjdaily.ui.fragment.isSameOrigin

class InjectUserInfoRunnable(val activity: WebActivity) : Runnable {
    override fun run() {
        if (!activity.binding.webView.url.isSameOrigin(activity.url)) return
        // Each argument is single-quoted, and the three user fields go through escapeJs first.
        val script = StringBuilder("isInApp(").append("'${MyApp.appToken?.access_token}'")
            .append(",").append("'${MyApp.userInfo?.nickname.escapeJs()}'")
            .append(",").append("'${MyApp.userInfo?.phone.escapeJs()}'")
            .append(",").append("'${MyApp.userInfo?.guid.escapeJs()}'")
            .append(",").append("'jwj'")
            .append(",").append("'0'")
            .append(")").toString()
        // The callback is null, so the script's result is ignored.
        activity.binding.webView.evaluateJavascript(script, null)
    }
}
