/*
 * Helpers for tests that wait on posted work: runUntil pumps the main looper between polls, and
 * findText walks a view tree depth-first.
 */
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
        // The sleep gives background threads, such as network callbacks, time to post their
        // results before the next idle.
        Thread.sleep(10)
    }
    throw AssertionError("not done in time")
}

/** The first view under [view] that shows exactly [text], as a person finds what to tap. */
fun findText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    // Children are searched in index order, and the first match found in a subtree wins.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}
