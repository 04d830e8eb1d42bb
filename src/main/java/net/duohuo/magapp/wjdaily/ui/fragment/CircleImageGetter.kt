/*
 * Resolves inline images for Html text by reading each image source as a drawable resource id and
 * giving the drawable a 16dp square size.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.graphics.drawable.Drawable
import android.text.Html
import net.duohuo.magapp.wjdaily.dpToPx

class CircleImageGetter(private val fragment: CircleFragment) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        // A source that is not an integer throws NumberFormatException here.
        val drawableId = source.toInt()
        val drawable = fragment.resources.getDrawable(drawableId)
        // Without bounds, Html would lay the drawable out at zero size.
        drawable.setBounds(
            0, 0,
            fragment.requireContext().dpToPx(16), fragment.requireContext().dpToPx(16)
        )
        return drawable
    }
}
