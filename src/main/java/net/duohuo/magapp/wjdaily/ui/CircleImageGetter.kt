package net.duohuo.magapp.wjdaily.ui

import android.graphics.drawable.Drawable
import android.text.Html
import net.duohuo.magapp.wjdaily.DensityUtil

class CircleImageGetter(private val activity: CircleDetailActivity) : Html.ImageGetter {
    /**
     * s must be a decimal resource id; a non-numeric string throws NumberFormatException.
     */
    override fun getDrawable(s: String?): Drawable {
        val resourceId: Int

        // Convert the input string to an integer
        resourceId = Integer.parseInt(s)

        // Get Drawable from resources
        val drawable = activity.resources.getDrawable(resourceId)

        // Set bounds using density utility
        drawable.setBounds(0, 0, DensityUtil.dpToPx(activity, 16), DensityUtil.dpToPx(activity, 16))

        return drawable
    }
}
