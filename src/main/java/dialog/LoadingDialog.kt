/*
 * Builds its own layout in code: a centred vertical panel that holds a progress spinner and
 * messageView, drawn on a rounded, translucent dark background.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The waiting dialog the screens name (as dialog.LoadingDialog and loading.LoadingDialog) and nobody
 * defines: a spinner above messageView, which the caller fills.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    val messageView: TextView = TextView(context)

    init {
        val density = context.resources.displayMetrics.density
        // This is 20 dp in pixels, for example 60 at density 3; the message gets half of it, 30,
        // as top spacing.
        val pad = (20 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.setPadding(pad, pad, pad, pad)
        root.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = 10 * density
        }
        root.addView(ProgressBar(context))
        messageView.setTextColor(Color.WHITE)
        messageView.setPadding(0, pad / 2, 0, 0)
        root.addView(messageView)
        setContentView(root)
        // A transparent window background leaves only the rounded panel visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Touches outside the dialog no longer cancel it, but the back key still does.
        setCanceledOnTouchOutside(false)
    }
}
