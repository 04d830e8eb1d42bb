/*
 * Binds each CommentIndex to an item_news_comment_reply row that shows the avatar, name, text,
 * friendly time, an optional quoted earlier comment and a delete button. onCreateViewHolder looks
 * up all eight child views one after another and builds ItemNewsCommentReplyBinding from them,
 * throwing at the first missing one. onBindViewHolder fills the row and wires two callbacks. A tap
 * anywhere on the row passes the comment to replyClick. The delete button is shown only when the
 * comment's adduser equals the signed-in user's guid, and it asks for confirmation before passing
 * the comment to deleteClick. Both callbacks receive the comment captured at bind time.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemNewsCommentReplyBinding
import com.bumptech.glide.Glide
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * comments is indexed by position on every bind, so after replyClick or deleteClick change it, the
 * adapter has to be notified before the rows match the list.
 */
class CommentAdapter(
    var comments: MutableList<CommentIndex>,
    val replyClick: (CommentIndex) -> Unit,
    val deleteClick: (CommentIndex) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_comment_reply, parent, false)
        // 逐个查找子视图，缺失时报告对应的 ID
        var missingId = R.id.contentView
        val commentText = ViewBindings.findChildViewById<TextView>(view, R.id.contentView)
        if (commentText != null) {
            missingId = R.id.deleteView
            val deleteView = ViewBindings.findChildViewById<TextView>(view, R.id.deleteView)
            if (deleteView != null) {
                missingId = R.id.headView
                val headView = ViewBindings.findChildViewById<CircleImageView>(view, R.id.headView)
                if (headView != null) {
                    missingId = R.id.likeView
                    val likeView = ViewBindings.findChildViewById<ImageView>(view, R.id.likeView)
                    if (likeView != null) {
                        missingId = R.id.nameView
                        val userNameView = ViewBindings.findChildViewById<TextView>(view, R.id.nameView)
                        if (userNameView != null) {
                            missingId = R.id.preCommentView
                            val precommentView = ViewBindings.findChildViewById<TextView>(view, R.id.preCommentView)
                            if (precommentView != null) {
                                missingId = R.id.replyCountView
                                val replyView = ViewBindings.findChildViewById<TextView>(view, R.id.replyCountView)
                                if (replyView != null) {
                                    missingId = R.id.timeView
                                    val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.timeView)
                                    if (timeView != null) {
                                        // The root must be a LinearLayout; any other root type
                                        // makes this cast throw.
                                        val binding = ItemNewsCommentReplyBinding(
                                            view as LinearLayout, commentText, deleteView, headView, likeView,
                                            userNameView, precommentView, replyView, timeView
                                        )
                                        return CommentViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is moved forward before each lookup, so the message names the view whose
        // lookup failed. For example, if nameView is absent, the reported ID is nameView, not
        // timeView.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments[position]
        // The holder always comes from onCreateViewHolder, which only returns CommentViewHolder,
        // so the cast holds.
        val context = (holder as CommentViewHolder).itemView.context
        if (context != null) {
            // 基本显示
            holder.binding.commentText.setText(displayText(comment.comment))
            holder.binding.timeView.text = CommonUtil.formatFriendlyDate(comment.addtime)
            // The reply counter view always shows the fixed reply label, not a count, and gets a
            // 10dp rounded background in opColor.
            holder.binding.replyView.setText("回复")

            holder.binding.replyView.background = CommonUtil.createRoundedDrawable(getColorCompat(context,R.color.opColor), DensityUtil.dpToPx(context,10))
            // 用户信息
            holder.binding.userNameView.text = if (comment.addusername != null && comment.addusername!="" && comment.addusername!="null") {
                displayText(comment.addusername )
            } else {
                "云帆用户"
            }

            // 头像加载
            Glide.with(holder.binding.headView)
                .load(comment.userpic ?: "")
                .placeholder(R.drawable.pic_default)
                .error(R.drawable.pic_default)
                .into(holder.binding.headView)

            // 预评论样式
            holder.binding.precommentView.background = CommonUtil.createRoundedDrawable(getColorCompat(context,R.color.opColor), DensityUtil.dpToPx(context,8))

            // likeView is hidden on every row, whatever its position.
            holder.binding.likeView.visibility = View.INVISIBLE

            // 处理预评论显示
            if(!comment.precomment.isNullOrEmpty()) {
                holder.binding.precommentView.setText(displayText(comment.precomment))
                holder.binding.precommentView.visibility = View.VISIBLE
            }else{
                holder.binding.precommentView.visibility = View.GONE
            }


            // 回复点击事件
            holder.binding.root.clickWithTrigger {
                replyClick(comment)
            }

            // 仅评论作者本人可见删除按钮
            if (comment.adduser == MyApp.userInfo?.guid) {
                holder.binding.deleteView.visibility = View.VISIBLE
            } else {
                holder.binding.deleteView.visibility = View.GONE
            }
            // The listener is set on every row, but it can only fire where the button is VISIBLE,
            // since a GONE view takes no clicks.
            holder.binding.deleteView.clickWithTrigger {
                // 删除前弹窗确认
                val dialog = AlertDialog.Builder(context)
                    .setTitle("云帆")
                    .setMessage("是否删除这条评论？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        deleteClick(comment)
                    }
                    .create()
                // Tapping outside does not close the dialog, but the back key still can.
                // deleteClick runs only on the positive button.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

        }
    }

    class CommentViewHolder(val binding: ItemNewsCommentReplyBinding) :
        RecyclerView.ViewHolder(binding.root)
}
