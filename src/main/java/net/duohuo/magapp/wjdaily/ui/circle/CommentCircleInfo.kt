/*
 * Serializable record of one circle comment: its text, author name and ids, and the replied-to
 * user.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import java.io.Serializable

class CommentCircleInfo : Serializable {
    var comment: String? = null
    var guid: String? = null
    var name: String? = null
    var replayid: String? = null
    var replayname: String? = null
    var userid: String? = null
}
