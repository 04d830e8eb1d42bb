/*
 * Serializable comment on a circle post, holding its text, its id, its author and an optional
 * replied-to user.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import java.io.Serializable
import net.duohuo.magapp.wjdaily.CircleUserInfo

class CommentItem : Serializable {
    var content: String? = null
    var id: String? = null
    var toReplyUser: CircleUserInfo? = null
    var user: CircleUserInfo? = null
}
