/*
 * Serializable flat record of one circle post: text, pictures, video, location, like count and
 * like state, plus embedded comment and liker lists. It holds no behavior; strings default to null
 * and the integer flags to 0.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import java.io.Serializable
import net.duohuo.magapp.wjdaily.UserInfo

class CircleInfo : Serializable {
    var addtime: String? = null
    var classid: String? = null
    var commentList: List<CommentCircleInfo>? = null
    var isEssence = 0
    var guid: String? = null
    var imageratio: String? = null
    var lat: String? = null
    var likecnt = 0
    var liked = 0
    var likeList: List<UserInfo>? = null
    var location: String? = null
    var lon: String? = null
    var msgContent: String? = null
    var name: String? = null
    var pic: String? = null
    var pics: String? = null
    var small: String? = null
    var userid: String? = null
    var video: String? = null
    var videothum: String? = null
}
