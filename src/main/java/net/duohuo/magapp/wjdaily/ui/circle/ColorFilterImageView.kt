/*
 * setPressed receives every press change. A black filter at alpha 0x40, about a quarter opaque,
 * darkens the image until it is released.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image of a circle photo grid that is dimmed while pressed.
 */
class ColorFilterImageView(context: Context) : AppCompatImageView(context) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed) setColorFilter(Color.argb(0x40, 0, 0, 0)) else clearColorFilter()
    }
}
