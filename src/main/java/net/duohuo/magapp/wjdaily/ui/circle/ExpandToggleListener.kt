/*
 * Switches an ExpandTextView between showing every line and showing its collapsed line count,
 * choosing the direction from the toggle label. It then reports the new expanded state to the
 * status listener, if there is one.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.view.View

class ExpandToggleListener(
    val expandTextView: ExpandTextView
) : View.OnClickListener {


    override fun onClick(v: View) {
        val toggleText = expandTextView.toggleView!!.text.toString()
        // Any trimmed label other than "展开" is treated as the expanded state, so the tap collapses
        // the view.
        val value = toggleText.trim { it <= ' ' }
        if ("展开" == value) {
            expandTextView.contentView!!.maxLines = Int.MAX_VALUE
            expandTextView.toggleView!!.text = "收起"
            expandTextView.isExpanded = true
        } else {
            expandTextView.contentView!!.maxLines = expandTextView.collapsedLines
            expandTextView.toggleView!!.text = "展开"
            expandTextView.isExpanded = false
        }
        val expandStatusListener = expandTextView.expandStatusListener
        if (expandStatusListener != null) {
            expandStatusListener(expandTextView.isExpanded)
        }
    }
}
