/*
 * Drives the app from its launcher intent. For each intent it builds and sets up the activity,
 * runs the looper, draws the screen to a PNG and taps any agree button in a dialog. The next
 * intent recorded as started then becomes the next screen. The backend starts before the class
 * with its URL in wjdaily.baseUrl, and afterwards the property is cleared and the backend stopped.
 */
package net.duohuo.magapp.wjdaily

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.StandInBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app under Robolectric, its host here, with the stand-in backend on 127.0.0.1:
 * MyApp boots from the manifest, the manifest's launcher activity starts, the main looper runs,
 * the activities that open are followed, and each screen reached is written as a PNG to
 * target/start/ (or the folder given by -Dwjdaily.screens). A privacy prompt is agreed to ("同意"),
 * as a person starting the app would. Not a test of its own: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        lateinit var backend: StandInBackend

        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInBackend.fromFile(StandInBackend.DEFAULT_DATA).start(0)
            // Set before any activity starts, so the app reads this backend's URL.
            System.setProperty("wjdaily.baseUrl", backend.url())
        }

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("wjdaily.baseUrl")
            backend.stop()
        }
    }

    /**
     * The output folder is created when the test instance is built, before the first shot.
     */
    private val out = File(System.getProperty("wjdaily.screens") ?: "target/start").apply { mkdirs() }
    private var shots = 0

    /** Lets the main looper and the backend's answers run for about [millis] ms. */
    private fun run(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock on by 100 ms so that delayed posts fire, while the
            // sleep gives network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun screenshot(activity: Activity) {
        val decor = activity.window.decorView
        // A decor view that has not been laid out has width or height 0, and createBitmap refuses
        // zero sizes, so both are held at 1 or more.
        val w = decor.width.coerceAtLeast(1)
        val h = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // Dialogs draw in their own windows, so each one still showing and not yet answered is
        // drawn centred over the activity. Dialogs already searched for an agree button are left
        // out of the picture.
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing && it !in answered }) {
            val view = dialog.window?.decorView ?: continue
            canvas.save()
            canvas.translate((w - view.width) / 2f, (h - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // Files are numbered 01, 02 and so on in capture order, followed by the activity's simple
        // class name.
        val file = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }

    private val answered = mutableSetOf<Dialog>()

    /**
     * answered.add is true only for a dialog not seen before, so each dialog is searched for the
     * agree text once. A dialog is marked answered even when it has no such button.
     */
    private fun agreeButton(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing && answered.add(it) }
        .firstNotNullOfOrNull { d -> d.window?.decorView?.let { findText(it, "同意") } }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}, backend: ${backend.url()}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var top: Activity? = null
        // The loop ends when no further activity is started, or after ten shots, which stops a
        // chain of screens that keeps starting new ones.
        while (intent != null && shots < 10) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            top = Robolectric.buildActivity(activityClass, intent).setup().get()
            run()
            println("on top: ${top.javaClass.name}")
            screenshot(top)
            val agree = agreeButton()
            if (agree != null) {
                println("privacy prompt: agreeing")
                agree.performClick()
                run()
            }
            // Takes the next intent the application recorded as started and removes it; null ends
            // the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        // A last, longer run lets late answers settle before a final shot of the top screen.
        top?.let { run(3000); screenshot(it) }
        println("on top at the end: ${top?.javaClass?.name}")
    }
}
