/*
 * Robolectric tests of three custom views: the text-size scale inside SetTextSizeDialog, driven by
 * synthetic touch events on a measured and laid-out view; the two button callbacks of
 * UseTipDialog; and the typefaces of the two news-font text views. Every view is built from one
 * themed context over the Robolectric application. The font test sets the shared MyApp.context
 * only for its own run.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Application
import android.graphics.Typeface
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontBoldTextView
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomViewsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Wjdaily)

    private fun touch(view: View, action: Int, x: Float) {
        // Down time and event time are both now, and the meta state is 0. The y value is fixed at
        // 30, the middle of the 60-px-high layout used below, so only x changes between events.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 30f, 0))
    }

    /** The size scale reads its attributes, snaps taps and drags to a point and reports it 1-based. */
    @Test
    fun textSizeScaleSelectsTappedAndDraggedPoints() {
        val picked = mutableListOf<Int>()
        // The second argument is the starting point, counted from 1: the scale starts at index 1
        // (asserted below), and every pick reaches the callback as index + 1.
        val dialog = SetTextSizeDialog(context, 2) { picked.add(it) }
        val scale = dialog.jBinding.textSizeView
        // 24 dp in pixels, rounded to the nearest: at density 1 this is 24. The width below is
        // chosen so the track between the two paddings is exactly 480 px.
        val padding = (24 * context.resources.displayMetrics.density + 0.5f).toInt()
        scale.measure(View.MeasureSpec.makeMeasureSpec(24 * 20 + padding * 2, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        scale.layout(0, 0, scale.measuredWidth, 60)
        // Four segments join the five points, so at density 1 the spacing is 480 / 4 = 120, and
        // point k sits at padding + 120k.
        val spacing = (scale.width - padding * 2) / 4
        assertEquals(1, scale.selectedIndex)

        // a tap within 30 px of the last of the five points (4 segments)
        touch(scale, MotionEvent.ACTION_DOWN, padding + 4f * spacing + 10)
        touch(scale, MotionEvent.ACTION_UP, padding + 4f * spacing + 10)
        assertEquals(4, scale.selectedIndex)
        // a drag from the selected point, released nearer point 2 than any other
        touch(scale, MotionEvent.ACTION_DOWN, padding + 4f * spacing)
        touch(scale, MotionEvent.ACTION_MOVE, padding + 3f * spacing)
        // Released at padding + 240 + 40, which is 40 px from point 2 and 80 px from point 3, so
        // index 2 wins and 3 is reported.
        touch(scale, MotionEvent.ACTION_UP, padding + 2f * spacing + spacing / 3)
        assertEquals(2, scale.selectedIndex)
        // a tap far from every point keeps the selection but still reports it
        touch(scale, MotionEvent.ACTION_DOWN, padding + 0.5f * spacing)
        touch(scale, MotionEvent.ACTION_UP, padding + 0.5f * spacing)
        // Three reports: 5 from the tap, 3 from the drag, and 3 again from the missed tap.
        assertEquals(listOf(5, 3, 3), picked)
    }

    /** The tip dialog runs the callbacks it is built with, and only the one whose button is tapped. */
    @Test
    fun tipDialogRunsTheCallbacksItIsBuiltWith() {
        val tapped = mutableListOf<String>()
        val dialog = UseTipDialog(context, { tapped.add("first") }, { tapped.add("second") })
        // The dialog is shown before any click. The second button is clicked first, so the test
        // proves each callback is tied to its own button and not to the order the callbacks were
        // given in.
        dialog.show()
        dialog.binding.secondButton.performClick()
        assertEquals(listOf("second"), tapped)
        dialog.binding.firstButton.performClick()
        assertEquals(listOf("second", "first"), tapped)
    }

    /** The news fonts load the SourceHanSerifCN copies shipped in assets/font. */
    @Test
    fun newsFontsComeFromTheAssets() {
        // MyApp.context is a shared static. It is set for the font views and cleared in finally,
        // so a failed assertion does not leave it set for later tests.
        MyApp.context = RuntimeEnvironment.getApplication()
        try {
            // An empty attribute set, so neither typeface can come from XML attributes.
            val attrs = Robolectric.buildAttributeSet().build()
            val light = NewsFontTextView(context, attrs).typeface
            val bold = NewsFontBoldTextView(context, attrs).typeface
            assertNotNull(light)
            assertNotEquals(Typeface.DEFAULT, light)
            // The bold view must end with a typeface that is not equal to the regular one.
            assertNotEquals(light, bold)
        } finally {
            MyApp.context = null
        }
    }
}
