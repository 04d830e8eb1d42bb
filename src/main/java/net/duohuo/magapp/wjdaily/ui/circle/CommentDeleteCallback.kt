/*
 * Passes a comment's list position and id to the controller's listener when dispatched; a null
 * listener makes it a no-op.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import action.ActionCallback

class CommentDeleteCallback(
    val circleController: CircleController,
    val position: Int,
    val commentId: String
) : ActionCallback {

    override fun onAction(obj: Any?) {
        val circleActionListener = circleController.listener
        circleActionListener?.onCommentDeleted(position, commentId)
    }
}
