/*
 * Builds a new comment item from the typed text and, when the dispatcher runs it, hands the item
 * with its target list position to the controller's listener.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import action.ActionCallback

class CommentAddCallback(
    val commentConfig: CommentConfig,
    val content: String,
    val circleController: CircleController
) : ActionCallback {

    override fun onAction(obj: Any?) {
        val commentItem = CommentItem()
        // Public comments carry only the content, and replies also record the user being replied
        // to; any other type sends an empty item to the listener.
        when (commentConfig.type) {
            CommentConfig.Type.PUBLIC -> commentItem.content = content
            CommentConfig.Type.REPLY -> {
                commentItem.toReplyUser = commentConfig.replyUser
                commentItem.content = content
            }
            else -> {
            }
        }
        val circleActionListener = circleController.listener
        circleActionListener?.onCommentAdded(commentConfig.position, commentItem)
    }
}
