/*
 * getSize and draw derive their paint from the line's paint through tagPaint, so the width
 * reserved matches the width drawn. The marginEnd space is reserved but left empty.
 */
package net.duohuo.magapp.wjdaily.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * The "原创" tag in front of a news title: the covered text drawn at textSizeSp in textColor on a
 * rounded bgColor box, with paddingH/paddingV around it and marginEnd after it (all in px).
 */
class OriginalTagSpan(
    private val textSizeSp: Int,
    private val paddingH: Int,
    private val paddingV: Int,
    private val radius: Int,
    private val textColor: Int,
    private val bgColor: Int,
    private val marginEnd: Int
) : ReplacementSpan() {

    private fun tagPaint(paint: Paint) = Paint(paint).apply {
        // Uses the system's scaled density, so the size follows the font-size setting: 10 sp at
        // 3.0 is 30 px.
        textSize = textSizeSp * Resources.getSystem().displayMetrics.scaledDensity
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The text width plus both paddings plus the margin: 40 px of text, paddingH 8 and
        // marginEnd 10 give 66.
        return (tagPaint(paint).measureText(text, start, end) + paddingH * 2 + marginEnd).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tag = tagPaint(paint)
        val width = tag.measureText(text, start, end) + paddingH * 2
        val fm = tag.fontMetrics
        // The box runs from the tag font's ascent to its descent around baseline y, widened by
        // paddingV. It can therefore reach past the line's top and bottom.
        val boxTop = y + fm.ascent - paddingV
        val boxBottom = y + fm.descent + paddingV
        val bg = Paint(paint).apply { color = bgColor; style = Paint.Style.FILL; isAntiAlias = true }
        canvas.drawRoundRect(RectF(x, boxTop, x + width, boxBottom), radius.toFloat(), radius.toFloat(), bg)
        tag.color = textColor
        canvas.drawText(text, start, end, x + paddingH, y.toFloat(), tag)
    }
}
