/*
 * Decides for each touch sequence whether a LinkClickableSpan or the row takes the tap. DOWN finds
 * the span under the finger and highlights it, UP fires it, and both UP and CANCEL remove the
 * highlight. pressedSpan and bgSpan carry state from DOWN to UP, so one instance follows one
 * gesture at a time.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Touch handling for circle texts: a tap on a LinkClickableSpan runs that span, with spanBgColor
 * behind it while pressed. A tap elsewhere sets isClick, so the row's own click and long-click
 * listeners act, with textBgColor behind the whole text while pressed.
 */
class CircleMovementMethod(private val spanBgColor: Int, private val textBgColor: Int = 0) : BaseMovementMethod() {
    var isClick = false
        private set
    private var pressedSpan: LinkClickableSpan? = null
    private var bgSpan: BackgroundColorSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val layout = widget.layout ?: return false
                // Converts the touch point to layout coordinates by removing padding and adding
                // scroll, so a scrolled text still maps to the right character.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                pressedSpan = buffer.getSpans(offset, offset, LinkClickableSpan::class.java).firstOrNull()
                isClick = pressedSpan == null
                if (pressedSpan != null) {
                    bgSpan = BackgroundColorSpan(spanBgColor)
                    buffer.setSpan(bgSpan, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    widget.setBackgroundColor(textBgColor)
                }
            }
            MotionEvent.ACTION_UP -> {
                // An UP whose DOWN found no span calls nothing here.
                pressedSpan?.onClick(widget)
                clear(widget, buffer)
            }
            MotionEvent.ACTION_CANCEL -> clear(widget, buffer)
        }
        // isClick keeps its DOWN value through UP. A gesture that began on a span is always
        // consumed; any other gesture gets BaseMovementMethod's answer.
        return isClick.not() || super.onTouchEvent(widget, buffer, event)
    }

    /**
     * Shared ending for UP and CANCEL: removes the highlight span, resets the row colour to 0 and
     * drops any text selection.
     */
    private fun clear(widget: TextView, buffer: Spannable) {
        bgSpan?.let { buffer.removeSpan(it) }
        bgSpan = null
        pressedSpan = null
        widget.setBackgroundColor(0)
        Selection.removeSelection(buffer)
    }
}
