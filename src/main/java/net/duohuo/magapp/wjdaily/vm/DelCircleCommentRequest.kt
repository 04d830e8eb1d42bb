/*
 * Deletes a comment or a reply through the main API, picking the endpoint from the item itself,
 * and returns the raw response.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.ui.circle.CommentItem
import retrofit2.Response

class DelCircleCommentRequest(private val vm: CircleVm, private val commentItem: CommentItem) {

    suspend operator fun invoke(): Response<JKRestResult<String>> {
        // A null toReplyUser selects delCircleComment; either branch throws if id is null.
        return if (commentItem.toReplyUser == null) {
            //评论
            ApiProvider.getRequestMain().delCircleComment(commentItem.id!!)
        } else {
            //回复
            ApiProvider.getRequestMain().delCircleSubComment(commentItem.id!!)
        }
    }
}
