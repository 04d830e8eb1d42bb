/*
 * Serializable display model of one circle post, carrying content, media links, author, and like
 * and comment lists. A new item starts with type TYPE_IMG and empty favorter and comment lists.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import java.io.Serializable
import net.duohuo.magapp.wjdaily.UserInfo

class CircleItem : Serializable {
    var content: String? = null
    var createTime: String? = null
    var id: String? = null
    var type: String?
    var linkImg: String? = null
    var linkTitle: String? = null
    var location: String? = null
    var user: UserInfo? = null
    var photos: ArrayList<PhotoInfo>? = null
    var videoUrl: String? = null
    var videoImgUrl: String? = null

    // 存放点赞的列表FavortItem
    var favorters: ArrayList<FavortItem>? = ArrayList()

    // 存放评论的列表
    var comments: ArrayList<CommentItem>? = ArrayList()
    var imageratio: String? = null
    var isEssence = 0
    var liked = 0
    var likeCnt = 0
    var isExpand = false

    /**
     * True only when comments is non-null and holds at least one entry, so a null list counts as
     * no comments.
     */
    fun hasComment(): Boolean {
        return if (comments != null) {
            !comments!!.isEmpty()
        } else false
    }

    companion object {
        private const val serialVersionUID = 1L
        const val TYPE_URL = "1"
        const val TYPE_IMG = "2"
        const val TYPE_VIDEO = "3"
    }

    /**
     * type has no initializer of its own, so this block gives every new item the image type "2".
     */
    init {
        type = TYPE_IMG
    }

}
