/*
 * Sets the status-bar colour and icon shade through the activity's window. Both methods OR new
 * flags into the decor view's current systemUiVisibility, so flags set earlier survive.
 */
package systembar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * The status-bar helper BaseActivity names and nobody defines: colours the status bar, and with
 * MATCH_PARENT lets the content reach under it; applyLight picks dark status-bar icons on a light bar.
 */
object SystemBarHelper {
    fun applyColors(activity: Activity, color: Int, heightMode: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        // Only MATCH_PARENT asks for the layout to reach under the bar; any other heightMode
        // leaves the content below it.
        if (heightMode == ViewGroup.LayoutParams.MATCH_PARENT) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun applyLight(activity: Activity, underStatusBar: Boolean, isLight: Boolean) {
        val decor = activity.window.decorView
        var flags = decor.systemUiVisibility
        // The light flag is set or cleared rather than toggled, so repeating a call with the same
        // isLight gives the same flags. underStatusBar only ever adds the layout flags and never
        // removes them.
        flags = if (isLight) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (underStatusBar) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decor.systemUiVisibility = flags
    }
}
