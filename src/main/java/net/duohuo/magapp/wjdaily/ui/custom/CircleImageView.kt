/*
 * Clips the normal image drawing to a circle, then strokes the optional ring after restore so the
 * clip does not cut it. The attributes are read once at construction, and one Path is reset and
 * reused on every draw.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import net.duohuo.magapp.wjdaily.R

/**
 * Round avatar: the image is clipped to the largest centred circle, with an optional ring of
 * border_width in border_color drawn over its edge.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    private val clip = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView)
        borderPaint.color = array.getColor(R.styleable.CircleImageView_border_color, Color.WHITE)
        borderPaint.strokeWidth = array.getDimension(R.styleable.CircleImageView_border_width, 0f)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The radius is half the shorter side: a 200 by 120 view gives centre (100, 60) and radius
        // 60.
        val radius = minOf(cx, cy)
        clip.reset()
        clip.addCircle(cx, cy, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (borderPaint.strokeWidth > 0f) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the view: width 4 with radius 60 draws at 58.
            canvas.drawCircle(cx, cy, radius - borderPaint.strokeWidth / 2, borderPaint)
        }
    }
}
