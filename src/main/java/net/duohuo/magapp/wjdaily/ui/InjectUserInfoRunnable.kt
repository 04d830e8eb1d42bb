package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.MyApp

class InjectUserInfoRunnable(val activity: WebActivity) : Runnable {
    override fun run() {
        val script = StringBuilder("isInApp(").append("'${MyApp.token}'")
            .append(",").append("'${MyApp.user?.nickname}'")
            .append(",").append("'${MyApp.user?.phone}'")
            .append(",").append("'${MyApp.user?.guid}'")
            .append(",").append("'jwj'")
            .append(",").append("'0'")
            .append(")").toString()
        activity.binding.webView.evaluateJavascript(script, EmptyValueCallback)
    }
}
