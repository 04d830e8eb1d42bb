/*
 * Click handler that loads one comment into the adapter's shared reply dialog and opens it. Each
 * click sets the dialog's currentComment to this comment. It then fills the dialog's binding with
 * the author's avatar, name, comment text and friendly time, and calls reload() and then show().
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.View
import com.bumptech.glide.Glide
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.util.CommonUtil

class CommentReplyClickListener(
    private val adapter: NewsDetailAdapter,
    private val commentInfo: CommentIndex
) : View.OnClickListener {

    override fun onClick(v: View) {
        val replyDialog = adapter.replyDialog
        replyDialog.run {
            currentComment = commentInfo
            binding.titleView.setText("评论回复")
            val headView = binding.avatarView
            Glide.with(headView)
                .load(commentInfo.userpic ?: "")
                .placeholder(R.mipmap.ic_launcher_wjdaily)
                .error(R.mipmap.ic_launcher_wjdaily)
                .into(headView)
            val userName = commentInfo.addusername
            // A null name, an empty name or the literal string "null" falls back to the fixed
            // default user label.
            binding.nameView.setText(if (userName != null && userName != "" && userName != "null") displayText(commentInfo.addusername) else "今吴江用户")
            binding.contentView.setText(displayText(commentInfo.comment))
            binding.timeView.setText(CommonUtil.formatFriendlyDate(commentInfo.addtime))
            reload()
            show()
        }
    }
}
