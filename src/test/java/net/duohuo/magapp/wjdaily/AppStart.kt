package net.duohuo.magapp.wjdaily

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import java.io.File
import java.time.Duration
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start (README): boots MyApp from the manifest with the stand-in backend on 127.0.0.1,
 * launches the manifest's launcher activity, runs the main looper, agrees to the first-launch
 * privacy prompt, follows every activity that opens, prints which activity is on top and writes
 * a PNG of each screen it reaches to the folder in -Dstart.shots (target/start by default).
 * Its name does not end in Test, so `mvn test` runs it only when asked for with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val shots = File(System.getProperty("start.shots") ?: "target/start").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        val backend = StandInBackend.fromFile(StandInBackend.DEFAULT_DATA).start(0)
        System.setProperty("wjdaily.baseUrl", backend.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}, stand-in backend at ${backend.url()}")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity = open(launch)
            // the first launch asks for consent: agree, as a new user does
            val agree = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(it.window!!.decorView, "同意") }
            if (agree != null) {
                println("privacy prompt shown; tapping 同意")
                agree.performClick()
                run(2_000)
            }
            while (true) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                activity = open(next)
            }
        } finally {
            System.clearProperty("wjdaily.baseUrl")
            backend.stop()
        }
    }

    /** Starts the activity the intent names, runs the looper while its content loads, and shoots it. */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        run(3_000)
        println("on top: ${activity.javaClass.name}")
        shoot(activity)
        return activity
    }

    /** Lets the main looper run for the given time, so that the stand-in's answers arrive. */
    private fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Draws the activity's window, and a showing dialog centred on it, into a PNG. */
    private fun shoot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.window?.decorView?.let { d ->
            canvas.save()
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        val file = File(shots, "%02d-%s.png".format(++count, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
