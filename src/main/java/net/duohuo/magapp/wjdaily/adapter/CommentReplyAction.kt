package net.duohuo.magapp.wjdaily.adapter

import android.widget.LinearLayout
import net.duohuo.magapp.wjdaily.CommentIndex

/**
 * Reply click handler. It forwards the captured comment to adapter.onReplyClick and ignores the
 * clicked view.
 */
class CommentReplyAction(private val adapter: CommentReplylAdapter, private val item: CommentIndex): (LinearLayout)->Unit {
    override fun invoke(view: LinearLayout) {
        adapter.onReplyClick(item)
    }

}
