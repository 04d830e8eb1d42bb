/*
 * A click handler that ignores the clicked TextView and opens a two-button confirmation dialog;
 * its confirm action, CommentDeleteAction, calls the adapter's deleteClick for the captured
 * comment.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.widget.TextView
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog

class CommentDeleteClickAction(private val context: Context,private val adapter: CommentAdapter, private val item:  CommentIndex): (TextView)->Unit {
    override fun invoke(view: TextView) {
        TwoButtonActionDialog(context,CommentDeleteAction(adapter,item)).run {
            titleView!!.text = "确认删除此评论？"
            show()
        }
    }

}
