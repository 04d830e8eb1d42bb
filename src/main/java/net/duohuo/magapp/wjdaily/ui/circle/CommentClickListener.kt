/*
 * Routes a tap on one comment row to the list view's item click callback, but only when the
 * movement method marks the gesture as a click.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.view.View

class CommentClickListener : View.OnClickListener {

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

    override fun onClick(v: View) {
        // When isClick is false the tap is dropped, and a null callback is also ignored.
        if (movementMethod.isClick) {
            if (listView.onItemClickListener != null) {
                listView.onItemClickListener!!.invoke(position)
            }
        }
    }
}
