/*
 * Fades the collapsing header's toolbar in as the app bar scrolls. Each offset change becomes one
 * alpha value, and that value is applied to both the toolbar background and its title. The
 * activity's binding must be a CollapsingHeaderBinding, or the cast throws.
 */
package net.duohuo.magapp.wjdaily.ui

import com.google.android.material.appbar.AppBarLayout
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.util.CommonUtil
import app.binding.CollapsingHeaderBinding
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.logMessage

class AppBarOffsetListener(
    private val activity: WjNoDetailActivity
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        logMessage(activity, "offser:$offset")
        val scrolled = Math.abs(offset)
        val binding = activity.binding as CollapsingHeaderBinding
        val toolbarHeight = binding.toolbar.root.measuredHeight + activity.getStatusBarHeight()
        // Toolbar fades in while the header scrolls through the toolbar and status bar height.
        var alpha = 1f
        if (scrolled <= toolbarHeight) {
            // Example: a toolbar of 56 plus a status bar of 24 gives 80, so an offset of -40 gives
            // alpha 0.5, and any scroll past 80 leaves alpha at 1.
            alpha = scrolled.toFloat() / toolbarHeight
        }
        binding.toolbar.root.setBackgroundColor(
            CommonUtil.withAlpha(
                alpha,
                getColorCompat(activity, R.color.globa_bg)
            )
        )
        binding.toolbar.title.alpha = alpha
    }
}
