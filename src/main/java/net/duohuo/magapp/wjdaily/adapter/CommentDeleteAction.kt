package net.duohuo.magapp.wjdaily.adapter

import net.duohuo.magapp.wjdaily.CommentIndex

/**
 * Confirm callback that runs adapter.deleteClick for the captured comment.
 */
class CommentDeleteAction(private val adapter: CommentAdapter, private val item:  CommentIndex): ()->Unit {
    override fun invoke() {
        adapter.deleteClick(item)
    }

}
