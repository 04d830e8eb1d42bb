/*
 * Handles a tap on a type tab in WjNoFragment. It asks the view model for the type's dictionary
 * data, restyles every tab in the ScrollTabBinding container so that only the tapped one looks
 * selected, then refreshes news for the type's guid. Unlike the DangJian listener, it does not
 * clear the adapter or store a current category.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.binding.ScrollTabBinding
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil

class WjNoTypeClickListener(private val fragment: WjNoFragment, private val typeInfo: NewsTypeInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        val type = typeInfo
        val fragmentInstance = fragment
        // guid!! throws for a type without a guid, before any tab is restyled.
        fragmentInstance.newsVm.loadNewsDic(type.guid!!)
        val clickedTextView: TextView = v as TextView
        val selectedColor = fragmentInstance.getColorCompat(R.color.base_color_main)

        // The fragment's binding must be a ScrollTabBinding, or this cast fails.
        val tabContainer = (fragmentInstance.binding!! as ScrollTabBinding).tabContainer
        if (tabContainer.childCount > 0) {
            for (i in 0 until tabContainer.childCount) {
                // Every tab child must be a TextView, or this cast fails.
                val childView: TextView = tabContainer.getChildAt(i) as TextView
                if (childView == clickedTextView) {
                    // The tapped tab, matched by view identity, gets a drawable built from white
                    // and the main color, and its text takes the main color.
                    val backgroundDrawable = CommonUtil.createStrokedDrawable(Color.WHITE, fragmentInstance.requireContext().dpToPx(15).toFloat(), 1, selectedColor)
                    childView.background = backgroundDrawable
                    childView.setTextColor(selectedColor)
                } else {
                    val unselectedBackgroundColor = fragmentInstance.getColorCompat(R.color.card_list_bg)
                    // Every other tab gets the card list background, the type border color and the
                    // primary text color.
                    val backgroundDrawable = CommonUtil.createStrokedDrawable(unselectedBackgroundColor, fragmentInstance.requireContext().dpToPx(15).toFloat(), 1, fragmentInstance.requireContext().getColorCompat(R.color.wjno_type_border))
                    childView.background = backgroundDrawable
                    childView.setTextColor(fragmentInstance.requireContext().getColorCompat(R.color.text_color_first))
                }
            }
        }
        // The reload runs after the restyling and uses the same guid that was sent to loadNewsDic.
        fragmentInstance.newsVm.refreshNewsByItemId(type.guid, false)
    }
}
