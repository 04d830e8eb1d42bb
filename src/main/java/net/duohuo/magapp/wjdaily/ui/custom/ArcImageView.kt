/*
 * Draws the normal image, then paints a strip in the background colour across the full width just
 * above 213dp from the top. An XOR arc cuts a curve out of that strip. The shared paint serves
 * both steps, so its xfermode is reset at the end of every draw.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat

class ArcImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {
    /**
     * The fill colour comes from R.color.bg, so the part of the strip left after the XOR cut
     * blends into the page background.
     */
    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColorCompat(R.color.bg)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val arcWidth = width.toFloat()
        val arcHeight = context.dpToPx(15).toFloat()

        //拿到底部要画像的区域

        val bottomTop = context.dpToPx(213f) - arcHeight
        // In dp, the strip runs from 198 to 213, which is the 15dp arcHeight ending at 213.
        val bottomBottom = arcHeight + bottomTop
        canvas.saveLayer(0f, bottomTop, arcWidth, bottomBottom, paint)
        val outerRect = RectF(0f, bottomTop, arcWidth, bottomBottom)

        // The oval starts 20dp higher, at 178dp, so its lower half spans 195.5dp to 213dp. It
        // covers the strip's centre but not its corners.
        val innerRect = RectF(0f, bottomTop - context.dpToPx(20), arcWidth, bottomBottom)

         canvas.drawRect(outerRect, paint)

        // XOR clears the pixels where the arc overlaps the filled strip, leaving background colour
        // only outside the curve.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        canvas.drawArc(innerRect, 0f, 180f, false, paint)
        // Without this reset, the next onDraw would fill the strip in XOR mode too.
        paint.xfermode = null
    }

}
