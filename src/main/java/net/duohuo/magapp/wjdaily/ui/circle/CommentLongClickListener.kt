/*
 * Long-press counterpart of CommentClickListener: it passes the row position to the list view's
 * long-click callback when the movement method flags the gesture as a click.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.view.View

class CommentLongClickListener : View.OnLongClickListener {

    val movementMethod: CircleMovementMethod
    val listView: CommentListView
    val position: Int

    constructor(
        movementMethod: CircleMovementMethod,
        listView: CommentListView,
        position: Int
    ) {
        this.movementMethod = movementMethod
        this.listView = listView
        this.position = position
    }

    override fun onLongClick(v: View): Boolean {
        var isConsume = false
        // The long press counts as consumed whenever isClick is true, even if no callback is set.
        // Otherwise false is returned so the event passes on to other handlers.
        if (movementMethod.isClick) {
            if (listView.onItemLongClickListener != null) {
                listView.onItemLongClickListener!!.invoke(position)
            }
            isConsume = true
        }
        return isConsume
    }
}
