package net.duohuo.magapp.wjdaily.adapter

import net.duohuo.magapp.wjdaily.CommentIndex

/**
 * Confirm callback that runs adapter.onDeleteClick for the captured comment.
 */
class CommentDeleteAction(private val adapter: CommentReplylAdapter, private val item:  CommentIndex): ()->Unit {
    override fun invoke() {
        adapter.onDeleteClick(item)
    }

}
