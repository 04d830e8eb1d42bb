/*
 * Holds one message and derives its label and drawable from type; only isread can change after
 * construction.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class MessageCenterInfo(val guid: String?, var isread: Int, val msg: String?, val selkey: String?, val type: String?,
                         val volicelen: Int, val addtime: String) : Serializable {
    /**
     * A null or unrecognised type gets the generic label.
     */
    val typeName: String
        get() = if (type == "ciclelike") {
            "朋友圈点赞"
        } else if (type == "ciclecomment") {
            "拍客评论动态"
        } else {
            "其他消息"
        }
    /**
     * Only ciclelike maps to the person icon; every other type, null included, uses the people
     * icon.
     */
    val typeImageRes: Int
        get() = if (type == "ciclelike") {
            R.drawable.portrait_person_message_icon
        } else if (type == "ciclecomment") {
            R.drawable.portrait_people_message_icon
        } else {
            R.drawable.portrait_people_message_icon
        }
}
