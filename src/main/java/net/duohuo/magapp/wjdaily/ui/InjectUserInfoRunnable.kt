package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.MyApp

class InjectUserInfoRunnable(val activity: WebActivity) : Runnable {
    override fun run() {
        val script = StringBuilder("isInApp(").append("'${MyApp.appToken?.access_token}'")
            .append(",").append("'${MyApp.userInfo?.nickname}'")
            .append(",").append("'${MyApp.userInfo?.phone}'")
            .append(",").append("'${MyApp.userInfo?.guid}'")
            .append(",").append("'jwj'")
            .append(",").append("'0'")
            .append(")").toString()
        activity.binding.webView.evaluateJavascript(script, null)
    }
}
