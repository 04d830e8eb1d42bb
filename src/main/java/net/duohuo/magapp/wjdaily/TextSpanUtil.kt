/*
 * Builds a TextSpan from a string and a setup block, then shows it on a TextView by joining its
 * texts and styling each piece by its index.
 */
package net.duohuo.magapp.wjdaily

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

fun TextView.applySpans(span: TextSpan) {
    val text = StringBuilder().apply {
        span.texts.forEach {
            append(it)
        }
    }.toString()
    var start = 0
    val spanText = SpannableString(text)
    span.texts.forEachIndexed { index, str ->
        val end = start + str.length
        // styleGroups needs an entry for every index of texts; for the texts "Hi " and "you", the
        // second group covers 3 to 6.
        span.styleGroups[index].forEach {
            spanText.setSpan(it, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            if (it is ClickableSpan) {
                // Clickable spans only react to taps once the TextView uses LinkMovementMethod.
                movementMethod = LinkMovementMethod.getInstance();
            }
        }
        start += str.length
    }
    this.text = spanText
}

fun String.buildTextSpan(block: TextSpan.() -> Unit): TextSpan {
    val text = this@buildTextSpan
    val textSpan = TextSpan(text)
    block(textSpan)
    return textSpan
}
