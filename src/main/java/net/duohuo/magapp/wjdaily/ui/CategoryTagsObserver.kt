/*
 * Observes a value and either forwards it to a callback or rebuilds a fragment's row of category
 * tags. With kind 0 the target is called as a function with the value unchanged. With any other
 * kind, the target must be a DangJianFragment and the value a list of NewsTypeInfo. The scroll
 * container is then cleared and filled with one padded, rounded, bordered TextView per item, each
 * with its own DangJianTypeClickListener. Finally the first tag is clicked programmatically, so a
 * category is selected after every update.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.fragment.DangJianFragment
import net.duohuo.magapp.wjdaily.ui.fragment.DangJianTypeClickListener
import net.duohuo.magapp.wjdaily.util.CommonUtil

/**
 * target and kind must agree: kind 0 needs a one-argument function, and any other kind needs a
 * DangJianFragment, or the casts below throw ClassCastException.
 */
class CategoryTagsObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val callback = target as (Any?) -> Unit
                callback.invoke(value)
            }
            else -> {
                val fragment = target as DangJianFragment
                // A null list throws at the !! below. An empty list leaves the container empty,
                // and no tag is clicked because getChildAt(0) then returns null.
                val list = value as List<*>?

                // Remove all views in footer
                fragment.binding.scrollContent.removeAllViews()

                // Get the color once because it's used repeatedly
                val colorText = getColorCompat(fragment, R.color.text_color_first)

                for ((index, item) in list!!.withIndex()) {
                    val news = item as NewsTypeInfo
                    val textView = TextView(fragment.context)

                    // Set text color
                    textView.setTextColor(colorText)

                    // Set padding
                    val context = fragment.requireContext()
                    // Padding is 10dp left and right and 2dp top and bottom, each converted to
                    // pixels for the screen density.
                    val paddingHorizontal = DensityUtil.dpToPx(context, 10)
                    val paddingVertical = DensityUtil.dpToPx(context, 2)
                    val paddingEnd = DensityUtil.dpToPx(context, 10)
                    val paddingBottom = DensityUtil.dpToPx(context, 2)
                    textView.setPadding(paddingHorizontal, paddingVertical, paddingEnd, paddingBottom)

                    // Set background
                    val backgroundColor = getColorCompat(fragment, R.color.colorPrimary)
                    // Each tag gets a 10dp corner radius, a stroke width of 1 in the border color,
                    // and a fill in the primary color.
                    val cornerRadius = DensityUtil.dpToPx(fragment.requireContext(), 10).toFloat()
                    val strokeWidth = 1
                    val strokeColor = getColorCompat(fragment.requireContext(), R.color.wjno_type_border)
                    val background = CommonUtil.createStrokedDrawable(backgroundColor, cornerRadius, strokeWidth, strokeColor)
                    textView.setBackground(background)

                    // Set layout params
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Every tag, including the first, gets this 10dp start margin.
                    val marginStart = DensityUtil.dpToPx(fragment.requireContext(), 10)
                    layoutParams.setMarginStart(marginStart)
                    textView.setLayoutParams(layoutParams)

                    // Set the text
                    textView.setText(news.name)

                    // Add textView to footer
                    fragment.binding.scrollContent.addView(textView)

                    // Set click listener
                    textView.setOnClickListener(DangJianTypeClickListener(fragment, news))
                }

                // Programmatically click the first view in footer
                fragment.binding.scrollContent.getChildAt(0)?.callOnClick()
            }
        }
    }
}
