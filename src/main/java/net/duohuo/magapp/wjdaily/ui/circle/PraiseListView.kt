/*
 * Renders the likes list as one line of text: a leading icon, then each liker's name separated by
 * commas. Every name is wrapped in a PraiseClickSpan that reports its index to
 * onItemClickListener. setDatas rebuilds the whole text on each call and installs a
 * CircleMovementMethod so the spans receive taps. DrawableImageSpan draws the icon vertically
 * centered on the text line.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.duohuo.magapp.wjdaily.R

class PraiseListView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

fun setDatas(datas: List<FavortItem>?) {
    dataSource = datas
    val builder = SpannableStringBuilder()
    // A null or empty list leaves the text empty, but the movement method is still installed.
    if (dataSource != null && dataSource!!.size > 0) {
        val spanStr = SpannableString("  ")
        val d = context.resources.getDrawable(R.drawable.icon_caozky)
        d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
        val drawableImageSpan = DrawableImageSpan(d)
        spanStr.setSpan(drawableImageSpan, 0, 1, 1)
        builder.append(spanStr)
        for (i in 0 until dataSource!!.size) {
            val item = dataSource!![i]
            // Entries without a user are skipped, yet each span's index is still the list
            // position, so the index sent to the click listener matches the dataSource index.
            if (item.user != null) {
                val userName: String = item.user?.name ?: "未知用户"
                val nameStr = SpannableString(userName)
                val praiseSpan = PraiseClickSpan(this, i, 0)
                nameStr.setSpan(praiseSpan, 0, nameStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(nameStr)
                if (i != dataSource!!.size - 1) {
                    builder.append(", ")
                }
            }
        }
    }
    text = builder
    movementMethod = CircleMovementMethod(0)
}

var onItemClickListener: ((Int) -> Unit)? = null
var dataSource: List<FavortItem>? = null

inner class DrawableImageSpan(drawable: Drawable?) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // 让图标与文字在垂直方向上居中
        val transY = (fm.descent + y + y + fm.ascent) / 2 - d.bounds.bottom / 2
        // Save and restore keep this translation from affecting later drawing on the canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
}
