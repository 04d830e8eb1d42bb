/*
 * Shows the user's comments in a pull-to-refresh list. onCreate wires the list, the refresh header
 * and footer, and an observer on commentVm.commentNews, then asks the view model for the first
 * load. Each emission is appended to the adapter's items, both refresh animations are stopped, and
 * either the list or the "暂无评论" text is shown, depending on whether any items exist.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.ScreenBinding
import net.duohuo.magapp.wjdaily.adapter.CollectAdapter
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CommentVm

/**
 * 评论列表
 */
class CommentListActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getViewModels(): Array<BaseVm?> {
        return arrayOf(commentVm)
    }

    /**
     * Inflates ScreenBinding, so every later use of binding in this class casts it back to
     * ScreenBinding.
     */
    override fun createBinding(): ViewBinding {
        return ScreenBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily on first access and scoped to this activity by ViewModelProvider, so it lives
     * through configuration changes.
     */
    val commentVm: CommentVm by lazy { ViewModelProvider(this).get(CommentVm::class.java) }

    /**
     * Starts with an empty list; the observer is the only code here that fills it.
     */
    val indexAdapter: CollectAdapter by lazy { CollectAdapter(ArrayList()) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()

        (binding as ScreenBinding).toolbar.name.text = "我的评论"

        val recyclerView = (binding as ScreenBinding).recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = indexAdapter

        (binding as ScreenBinding).refreshLayout.setRefreshHeader(ClassicsHeader(this))
        (binding as ScreenBinding).refreshLayout.setRefreshFooter(ClassicsFooter(this))
        (binding as ScreenBinding).refreshLayout.setOnRefreshListener(CommentRefreshListener(this))
        (binding as ScreenBinding).refreshLayout.setOnLoadMoreListener(CommentListRefreshListener(this))

        // Appends each emission to the existing items rather than replacing them, and a null
        // emission throws at the !! operator.
        commentVm.commentNews.observe(this) { response ->
            val newsInfos = indexAdapter.items
            with(newsInfos) {
                addAll(response!!)
            }
            indexAdapter.notifyDataSetChanged()

            (binding as ScreenBinding).refreshLayout.finishLoadMore()
            (binding as ScreenBinding).refreshLayout.finishRefresh()

            // Checked after appending, so if the first load returns an empty list, the hint text
            // shows and the refresh layout is hidden.
            if (indexAdapter.items.isEmpty()) {
                (binding as ScreenBinding).titleView.visibility = View.VISIBLE
                (binding as ScreenBinding).refreshLayout.visibility = View.GONE
            } else {
                (binding as ScreenBinding).titleView.visibility = View.GONE
                (binding as ScreenBinding).refreshLayout.visibility = View.VISIBLE
            }
        }
        // Requested after the observer is registered.
        commentVm.refreshCommentUserList(true)
        (binding as ScreenBinding).titleView.text = "暂无评论"
    }
}
