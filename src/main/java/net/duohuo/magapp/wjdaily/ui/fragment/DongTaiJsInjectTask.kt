package net.duohuo.magapp.wjdaily.ui.fragment

import android.net.Uri
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.ui.EmptyValueCallback

class DongTaiJsInjectTask(private val fragment: DongTaiHuWebFragment) : Runnable {
    override fun run() {
        if (!fragment.binding.webView.url.isSameOrigin(fragment.extraHeaders["Referer"])) return
        // Each user field is escaped so a quote or newline cannot end its single-quoted argument;
        // the last two arguments are fixed.
        fragment.binding.webView.evaluateJavascript(
            "isInApp('${MyApp.appToken?.access_token}','${MyApp.userInfo?.nickname.escapeJs()}','${MyApp.userInfo?.phone.escapeJs()}','${MyApp.userInfo?.guid.escapeJs()}','jwj','0')",
            EmptyValueCallback
        )
    }
}

// Escapes a value for use inside a single-quoted JavaScript string; null stays "null".
internal fun String?.escapeJs(): String =
    toString().replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

// Whether a web view's page has the scheme, host and port of the page the app opened there; only
// such pages are handed the user's token and details.
internal fun String?.isSameOrigin(opened: String?): Boolean {
    val page = Uri.parse(this ?: return false)
    val first = Uri.parse(opened ?: return false)
    return page.scheme == first.scheme && page.host == first.host && page.port == first.port
}
