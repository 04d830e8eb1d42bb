/*
 * Serializable holder pairing an integer position with a circle CommentItem.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable
import net.duohuo.magapp.wjdaily.ui.circle.CommentItem

data class AddCircleCommentResult(val position:Int,val commentItem: CommentItem):Serializable
