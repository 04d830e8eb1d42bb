/*
 * Lists the user's collected items in a paged list with pull-to-refresh and load-more. onCreate
 * sets up the refresh layout's header, footer and listeners, then observes NewsVm.newsList. Each
 * emitted page is appended to CollectAdapter, and the screen switches between the list and an
 * empty-state text. Loading starts with loadNextCollectPage(true), after the observer is
 * registered.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.ScreenBinding
import net.duohuo.magapp.wjdaily.adapter.CollectAdapter
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class CollectListActivity : BaseActivity<ViewBinding>() {

    val newsVm by lazy {
        ViewModelProvider(this)[NewsVm::class.java]
    }

    val indexAdapter by lazy {
        CollectAdapter(arrayListOf())
    }

    /**
     * Returns newsVm to BaseActivity as this screen's only view model.
     */
    override fun getViewModels(): Array<BaseVm> {
        return arrayOf(newsVm)
    }

    override fun createBinding(): ViewBinding {
        return ScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        (binding as ScreenBinding).toolbar.name.text = "我的收藏"
        val recyclerView = (binding as ScreenBinding).recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = indexAdapter
        (binding as ScreenBinding).refreshLayout.setRefreshHeader(ClassicsHeader(this))
        (binding as ScreenBinding).refreshLayout.setRefreshFooter(ClassicsFooter(this))
        (binding as ScreenBinding).refreshLayout.setOnRefreshListener(CollectListRefreshListener(this))
        (binding as ScreenBinding).refreshLayout.setOnLoadMoreListener(CollectListCallback(this))
        // Each emission is appended to the existing items and never replaces them; a null emission
        // throws at !!. Both finish calls run every time, so whichever indicator is active stops.
        newsVm.newsList.observe(this) {
            indexAdapter.items.addAll(it!!)
            indexAdapter.notifyDataSetChanged()
            (binding as ScreenBinding).refreshLayout.finishRefresh()
            (binding as ScreenBinding).refreshLayout.finishLoadMore()
            // Checked after appending, so the empty text shows only when no page has added any
            // item.
            if (indexAdapter.items.isEmpty()) {
                (binding as ScreenBinding).titleView.visibility = View.VISIBLE
                (binding as ScreenBinding).refreshLayout.visibility = View.GONE
            } else {
                (binding as ScreenBinding).titleView.visibility = View.GONE
                (binding as ScreenBinding).refreshLayout.visibility = View.VISIBLE
            }
        }
        // The empty-state text is set after this call; it becomes visible only through the
        // observer when the list is empty.
        newsVm.loadNextCollectPage(true)
        (binding as ScreenBinding).titleView.text = "暂无收藏"
    }
}
