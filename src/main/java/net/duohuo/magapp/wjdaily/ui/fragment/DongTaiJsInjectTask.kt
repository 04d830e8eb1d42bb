package net.duohuo.magapp.wjdaily.ui.fragment

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.ui.EmptyValueCallback

class DongTaiJsInjectTask(private val fragment: DongTaiHuWebFragment) : Runnable {
    override fun run() {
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
