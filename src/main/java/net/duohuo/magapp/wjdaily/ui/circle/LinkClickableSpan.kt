/*
 * Subclasses supply onClick. super.updateDrawState first applies the link colour and underline;
 * this method then replaces the colour only when textColor is set and always removes the
 * underline.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable span drawn without underline, in textColor when one is given (0 keeps the link colour).
 */
abstract class LinkClickableSpan(private val textColor: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (textColor != 0) {
            ds.color = textColor
        }
        ds.isUnderlineText = false
    }
}
