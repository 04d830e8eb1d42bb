/*
 * Converts layout sizes to pixels for the current screen: percentages of the display width or
 * height, widths from a 375-wide design, and dp or sp values; DensityUtil forwards to the
 * extensions.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context

fun Context.heightPercent(percent: Float) = (percent * resources.displayMetrics.heightPixels).toInt()

fun Context.widthPercent(percent: Float) = (percent * resources.displayMetrics.widthPixels).toInt()

fun Context.widthPercentMinus(percent: Float, minusWidth: Int): Int {
    // Can go negative, e.g. 0.1 of 1080 is 108, minus 120 gives -12.
    return (percent * resources.displayMetrics.widthPixels).toInt() - minusWidth
}

/**
 * For example, 75 on a 1080-pixel-wide screen gives 75 / 375 * 1080 = 216, and toInt drops any
 * fraction.
 */
fun Context.designWidthPx(px: Float) = (px / 375f * resources.displayMetrics.widthPixels).toInt()

fun Context.dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

/**
 * scaledDensity also follows the user's font size setting.
 */
fun Context.spToPx(sp: Int) = (sp * resources.displayMetrics.scaledDensity).toInt()

fun Context.dpToPx(dp: Float) = (dp * resources.displayMetrics.density).toInt()

/**
 * The object form of the extensions above, for callers that pass the context.
 */
object DensityUtil {
    fun dpToPx(context: Context, dp: Int) = context.dpToPx(dp)

    fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)

    fun widthPercent(context: Context, percent: Float) = context.widthPercent(percent)

    fun heightPercent(context: Context, percent: Float) = context.heightPercent(percent)

    fun widthPercentMinus(context: Context, percent: Float, minusWidth: Int) =
        context.widthPercentMinus(percent, minusWidth)
}
