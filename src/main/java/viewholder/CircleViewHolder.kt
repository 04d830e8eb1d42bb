/*
 * Looks up, once per holder, the views that every circle post row has, so the adapter binds
 * header, text, likes and comments through typed fields. Subclasses pass a fixed viewType and add
 * the views of their own post type.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.ui.circle.CommentListView
import net.duohuo.magapp.wjdaily.ui.circle.ExpandTextView

/**
 * Views of one circle post (R.layout.adapter_circle_item) that every post type shares; viewType is
 * the CircleAdapter type the subclass shows.
 */
abstract class CircleViewHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every lookup runs in the constructor and is stored as a non-null type, so itemView must come
     * from a layout that holds all of these ids. A missing id fails construction with a
     * NullPointerException.
     */
    val headImage: ImageView = itemView.findViewById(R.id.headIv)
    val nameText: TextView = itemView.findViewById(R.id.nameTv)
    val timeText: TextView = itemView.findViewById(R.id.timeTv)
    val contentView: ExpandTextView = itemView.findViewById(R.id.contentTv)
    val locationText: TextView = itemView.findViewById(R.id.locationView)
    val deleteView: TextView = itemView.findViewById(R.id.deleteBtn)
    val likeView: ImageView = itemView.findViewById(R.id.likeView)
    val likeCountText: TextView = itemView.findViewById(R.id.likeCountView)
    val likeCommentLayout: LinearLayout = itemView.findViewById(R.id.digCommentBody)
    val commentListView: CommentListView = itemView.findViewById(R.id.commentList)
    val commentView: ImageView = itemView.findViewById(R.id.commentBtn)
    val essenceText: TextView = itemView.findViewById(R.id.essenceTv)
    val moreView: ImageView = itemView.findViewById(R.id.moreView)
    val divider: View = itemView.findViewById(R.id.dividerView)
}
