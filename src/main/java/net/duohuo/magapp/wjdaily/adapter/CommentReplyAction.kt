package net.duohuo.magapp.wjdaily.adapter

import android.widget.LinearLayout
import net.duohuo.magapp.wjdaily.CommentIndex

/**
 * Reply click handler. It forwards the captured comment to adapter.replyClick and ignores the
 * clicked view.
 */
class CommentReplyAction(private val adapter: CommentAdapter, private val item: CommentIndex): (LinearLayout)->Unit {
    override fun invoke(view: LinearLayout) {
        adapter.replyClick(item)
    }

}
