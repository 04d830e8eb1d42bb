package net.duohuo.magapp.wjdaily

import java.io.Serializable

import net.duohuo.magapp.wjdaily.ui.circle.CommentItem

//删除圈子评论
data class DelCircleCommentResult(val position: Int, val commentItem: CommentItem) : Serializable
