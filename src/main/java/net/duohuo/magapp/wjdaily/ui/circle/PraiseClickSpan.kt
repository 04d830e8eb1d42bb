/*
 * Clickable span for one name in the likes text; a tap passes its list index to the
 * PraiseListView's item click callback, if one is set.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.view.View

class PraiseClickSpan(
    val praiseListView: PraiseListView,
    val position: Int,
    type: Int
) : LinkClickableSpan(type) {


    override fun onClick(widget: View) {
        if (praiseListView.onItemClickListener != null) {
            praiseListView.onItemClickListener!!.invoke(position)
        }
    }
}
