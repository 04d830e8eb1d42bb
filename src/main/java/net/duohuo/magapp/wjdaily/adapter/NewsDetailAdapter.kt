/*
 * Shows a list of CommentIndex entries as comment rows in a RecyclerView, each with avatar, name,
 * text, time and reply count. onCreateViewHolder inflates news_detail_item and wires its seven
 * child views into a NewsDetailItemBinding. onBindViewHolder then fills them from
 * comments[position]. Like and delete taps go back through the constructor callbacks, and a delete
 * is confirmed in a dialog first. The comments list is read on every count and bind, so after
 * replacing it the RecyclerView must be notified before rows change.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.binding.NewsDetailItemBinding
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView
import net.duohuo.magapp.wjdaily.ui.custom.CommentReplyDialog
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class NewsDetailAdapter(
    private val context: Context,
    var comments: List<CommentIndex>,
    private val onDeleteClick: (CommentIndex) -> Unit,
    private val onLikeClick: (CommentIndex) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built lazily on first access, after which the same dialog instance is reused.
     */
    val replyDialog by lazy { CommentReplyDialog(context) }

    class CommentViewHolder(val binding: NewsDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = comments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemInfo = comments[position]
        // The cast holds because onCreateViewHolder returns only CommentViewHolder instances.
        holder as CommentViewHolder
        // The row's own context shadows the constructor context, so colors and dialogs below use
        // it; nothing is bound if it is null.
        holder.itemView.context?.let { context ->
            holder.binding.contentView.text = displayText(itemInfo.comment)
            holder.binding.timeView.text = CommonUtil.formatFriendlyDate(itemInfo.addtime)
            // A positive count is prefixed, so replycnt 3 gives "3回复", while 0 or less leaves just
            // "回复".
            holder.binding.replyView.text = "${if (itemInfo.replycnt > 0) itemInfo.replycnt else ""}回复"
            holder.binding.replyView.background = CommonUtil.createRoundedDrawable(
                getColorCompat(context, R.color.gray_light),
                DensityUtil.dpToPx(context, 10)
            )
            // A null, empty or literal "null" name falls back to the fixed placeholder name.
            holder.binding.nameView.text =
                if (itemInfo.addusername.isNullOrEmpty() || itemInfo.addusername == "null") {
                    "示例用户"
                } else {
                    displayText(itemInfo.addusername)
                }
            // The placeholder shows while the avatar loads, and the error drawable replaces a
            // failed load.
            Glide.with(holder.binding.headView)
                .load(itemInfo.userpic ?: "")
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.binding.headView)
            // Both branches set visibility because holders are recycled and would otherwise keep
            // the previous row's state; with no logged-in user the guid compared is null.
            if (itemInfo.adduser == MyApp.userInfo?.guid) {
                holder.binding.deleteView.visibility = View.VISIBLE
            } else {
                holder.binding.deleteView.visibility = View.GONE
            }
            // As with visibility, the filter is cleared explicitly so a recycled row doesn't stay
            // red.
            if (itemInfo.islike > 0) {
                holder.binding.likeView.setColorFilter(getColorCompat(context, R.color.red))
            } else {
                holder.binding.likeView.clearColorFilter()
            }
            // Listeners are reassigned on every bind so each captures this row's itemInfo rather
            // than the one the holder showed before.
            holder.binding.likeView.clickWithTrigger {
                // onLikeClick runs only when checkLoginOrToast returns true.
                if (MyApp.checkLoginOrToast(context)) {
                    onLikeClick(itemInfo)
                }
            }
            holder.binding.deleteView.clickWithTrigger {
                // onDeleteClick is passed as the dialog's action, so it runs only once the user
                // confirms.
                TwoButtonActionDialog(context, {
                    onDeleteClick(itemInfo)
                }).apply {
                    titleView!!.text = "确认删除此评论？"
                    show()
                }
            }
            holder.binding.root.setOnClickListener(CommentReplyClickListener(this, itemInfo))
        }
    }

    /**
     * The row is inflated without attaching to parent, since RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.news_detail_item, parent, false)
        // Holds the id of the child view being looked up, for the error message
        var missingId = R.id.contentView
        // Each lookup runs only if the previous view was found, updating missingId first, so a
        // failure stops at the first absent view.
        val contentView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (contentView != null) {
            missingId = R.id.deleteView
            val deleteView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (deleteView != null) {
                missingId = R.id.headView
                val headView = ViewBindings.findChildViewById<CircleImageView>(view, missingId)
                if (headView != null) {
                    missingId = R.id.likeView
                    val likeView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (likeView != null) {
                        missingId = R.id.nameView
                        val nameView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (nameView != null) {
                            missingId = R.id.replyView
                            val replyView = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (replyView != null) {
                                missingId = R.id.timeView
                                val timeView = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (timeView != null) {
                                    // The root must be a LinearLayout, or the cast throws
                                    // ClassCastException.
                                    val binding = NewsDetailItemBinding(
                                        view as LinearLayout,
                                        contentView,
                                        deleteView,
                                        headView,
                                        likeView,
                                        nameView,
                                        replyView,
                                        timeView
                                    )
                                    return CommentViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so if likeView were absent the message would
        // name likeView's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
