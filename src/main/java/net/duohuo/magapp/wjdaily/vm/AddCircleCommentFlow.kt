/*
 * Sends a new circle comment, or a reply when the comment names a user to reply to. On success it
 * stores the returned id on the comment and publishes it with its list position.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.AddCircleCommentResult
import net.duohuo.magapp.wjdaily.encodeText
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CommentItem

internal suspend fun CircleVm.addCircleCommentFlow(commentItem: CommentItem, position: Int, itemId: String) {
    val result = requestResult {
        val requestMain = ApiProvider.getRequestMain()
        requestMain.addCircleComment(itemId, commentItem.toReplyUser?.guid, commentItem.content?.encodeText() ?: "", commentItem.toReplyUser?.name)
    }
    // On failure nothing is published, so observers see no change.
    if (result.success) {
        commentItem.id = result.data
        this.addCircleCommentResult.value = AddCircleCommentResult(position, commentItem)
    }
}
