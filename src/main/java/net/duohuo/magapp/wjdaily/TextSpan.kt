/*
 * Builds styled text as two parallel lists, where texts[i] is a segment's string and
 * styleGroups[i] holds the CharacterStyle spans for that segment; appending keeps both lists the
 * same length.
 */
package net.duohuo.magapp.wjdaily

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View

class TextSpan(
    text: String
) {
    /**
     * Begins with one empty group for the constructor text, and appendClickable and appendColor
     * only ever add to index 0, so they style the first segment.
     */
    val styleGroups = mutableListOf(mutableListOf<CharacterStyle>())
    val texts = mutableListOf(text)
    fun appendClickable(paintDoing: TextPaint.() -> Unit = {}, onClickListener: (View) -> Unit) {
        styleGroups[0].add(ClickSpan(paintDoing, onClickListener))
    }

    fun appendColor(color: Int) {
        styleGroups[0].add(ForegroundColorSpan(color))
    }

    /**
     * Wrapping the text gives it its own empty group, e.g. TextSpan("a").appendText("b") yields
     * texts [a, b] and styleGroups [[], []].
     */
    fun appendText(text: String): TextSpan {
        val textSpan = TextSpan(text)
        styleGroups.addAll(textSpan.styleGroups)
        texts.addAll(textSpan.texts)
        return this
    }

    fun appendSpan(span: TextSpan): TextSpan {
        styleGroups.addAll(span.styleGroups)
        texts.addAll(span.texts)
        return this
    }

    class MyUrlSpan : URLSpan("") {
        val clickAction: (() -> Unit)? = null
        override fun onClick(widget: View) {
            clickAction?.invoke()
        }
    }

    class ClickSpan(
        private val paintDoing: (TextPaint) -> Unit,
        private val onClickListener: (View) -> Unit
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            paintDoing(ds)
        }
    }
}
