package net.duohuo.magapp.wjdaily

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done holds, or fails after 10 s. */
fun runUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("not done in time")
}

/** The first view under [view] that shows exactly [text], as a person finds what to tap. */
fun findText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** What the app answers when the page in [web] calls its DSBridge [method] with [arg], as a page's script does. */
fun askBridge(web: android.webkit.WebView, method: String, arg: String): String {
    val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
    bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        .invoke(bridge, method, """{"data":"$arg","_dscbstub":"cb"}""")
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(web).lastEvaluatedJavascript
}

/** What the app evaluates in [web] when its page calls the in-app bridge's checkinapp(), as a page's script does. */
fun checkInApp(web: android.webkit.WebView): String {
    val inApp = shadowOf(web).getJavascriptInterface("incich")
    inApp.javaClass.getMethod("checkinapp").apply { isAccessible = true }.invoke(inApp)
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(web).lastEvaluatedJavascript
}
