/*
 * Handles a tap on one category tab in DangJianFragment. It restyles every tab in the fragment's
 * scroll container so that only the tapped one looks selected, then clears the shown news and
 * reloads it for the tapped category. The selected tab is found by comparing view identity with
 * the clicked view. currentCategory is written before the reload, so a later pull-to-refresh in
 * DangJianRefreshListener reloads this same category.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil

class DangJianTypeClickListener(private val fragment: DangJianFragment, private val typeInfo: NewsTypeInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        val type = typeInfo
        val fragmentInstance = fragment
        // The listener must be attached to a TextView, or this cast throws ClassCastException.
        val clickedTextView: TextView = v as TextView
        val selectedColor = fragmentInstance.getColorCompat(R.color.base_color_main)

        val typeContainer = fragmentInstance.binding.scrollContent
        if (typeContainer.childCount > 0) {
            for (i in 0 until typeContainer.childCount) {
                // Every child of the container must be a TextView, or this cast fails.
                val childView: TextView = typeContainer.getChildAt(i) as TextView
                if (childView == clickedTextView) {
                    // The tapped tab gets a drawable built from white and the main color, and its
                    // text takes the main color.
                    val backgroundDrawable = CommonUtil.createStrokedDrawable(Color.WHITE, fragmentInstance.requireContext().dpToPx(15).toFloat(), 1, selectedColor)
                    childView.background = backgroundDrawable
                    childView.setTextColor(selectedColor)
                } else {
                    // Every other tab gets the card list background, the type border color and the
                    // primary text color.
                    val unselectedBackgroundColor = fragmentInstance.getColorCompat(R.color.card_list_bg)
                    val backgroundDrawable = CommonUtil.createStrokedDrawable(unselectedBackgroundColor, fragmentInstance.requireContext().dpToPx(15).toFloat(), 1, fragmentInstance.requireContext().getColorCompat(R.color.wjno_type_border))
                    childView.background = backgroundDrawable
                    childView.setTextColor(fragmentInstance.requireContext().getColorCompat(R.color.text_color_first))
                }
            }
        }

        // The list is emptied before the reload because the results are added to whatever the
        // adapter already holds.
        fragmentInstance.adapter.newsList.clear()
        fragmentInstance.adapter.notifyDataSetChanged()
        // guid!! throws if the type has no guid, after the tabs are already restyled.
        fragmentInstance.currentCategory = type.guid!!
        fragmentInstance.newsVm.refreshNewsByItemId(fragmentInstance.currentCategory, false)
    }
}
