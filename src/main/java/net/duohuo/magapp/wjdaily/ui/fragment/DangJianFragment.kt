/*
 * Shows a vertical list of news items from NewsVm in a RongSendAdapter, with a refresh header and
 * paging when the list is scrolled to its last item. The first load waits until the fragment is
 * both visible (setUserVisibleHint) and has built its views (initViews); loadItemIfReady checks
 * both and runs once, asking NewsVm for the category dictionary of the "itemId" argument. The
 * dictionary result goes to CategoryTagsObserver, while each newsList result is appended to the
 * adapter and ends any running refresh or load-more animation. Refreshes are handled by
 * DangJianRefreshListener, and each further page is requested for currentCategory.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding.ScrollListBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.RongSendAdapter
import net.duohuo.magapp.wjdaily.ui.CategoryTagsObserver
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

/**
 * @Description 党建
 */
class DangJianFragment : BaseFragment() {
    /**
     * Casts the base fragment's binding to ScrollListBinding, the type createBinding returns.
     */
    override val binding get() = viewBinding as ScrollListBinding

    /**
     * Latest value given to setUserVisibleHint; one of the three gates in loadItemIfReady.
     */
    private var isVisibleToUser = false
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance outlives a rebuilt
     * view.
     */
    val newsVm: NewsVm by lazy {
        ViewModelProvider(this)[NewsVm::class.java]
    }

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(newsVm)
    }

    /**
     * Uses requireContext, so it must first be read after the fragment is attached; initViews is
     * the first reader here.
     */
    val adapter by lazy {
        RongSendAdapter(requireContext(), mutableListOf(), mutableListOf())
    }
    /**
     * Stays true until the first dictionary load is requested, so loadNewsDic runs at most once
     * per fragment instance.
     */
    private var pendingLoad = true

    // category whose news is loaded when the list is scrolled to its end
    var currentCategory = ""

    /**
     * Looks up horizontalView, mRecyclerView, refreshLayout and wjNoTypeLayout in that order, each
     * only once the previous was found; the root must be a LinearLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollListBinding {
        val view = inflater.inflate(R.layout.fragment_dangjian_index, container, false)
        // id of the child view looked up last, reported if it is missing
        var id = R.id.horizontalView
        val scrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.horizontalView)
        if (scrollView != null) {
            id = R.id.mRecyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mRecyclerView)
            if (recyclerView != null) {
                id = R.id.refreshLayout
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout)
                if (refreshLayout != null) {
                    id = R.id.wjNoTypeLayout
                    val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.wjNoTypeLayout)
                    if (linearLayout != null) {
                        return ScrollListBinding(view as LinearLayout, scrollView, recyclerView, refreshLayout, linearLayout)
                    }
                }
            }
        }
        // Turns the int id into its resource name so the message names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.scrollViewList?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@DangJianFragment.adapter
        }
        binding?.scrollViewSmartView?.setRefreshHeader(ClassicsHeader(requireContext()))
        // With load more off, the footer listener below stays idle; paging comes from the scroll
        // listener.
        binding?.scrollViewSmartView?.setEnableLoadMore(false)
        binding?.scrollViewSmartView?.setOnLoadMoreListener { newsVm.loadMoreNewsByItemId(currentCategory, false) }
        binding?.scrollViewSmartView?.setOnRefreshListener(DangJianRefreshListener(this))
        binding?.scrollViewList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        // With 20 items, the last row visible at position 19 gives 19 + 1 == 20
                        // and reaches the load call; position 18 returns.
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        // Anything but an exact match with itemCount leaves without loading, so only the
                        // position right at the end triggers a load.
                        if (lastVisibleItem + 1 != totalItemCount) return
                    }

                    is GridLayoutManager -> {
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        if (lastVisibleItem + 1 != totalItemCount) return
                    }

                    else -> return
                }
                // Reached only while the last item is visible.
                newsVm.loadMoreNewsByItemId(currentCategory,false)
            }
        })
        // The observer lives with the fragment, so a view made again does not add a second one.
        if (!newsVm.newsList.hasObservers()) newsVm.newsList.observe(this) {
            binding?.run {
                // Pages are appended; a refresh or a category tap clears the list first.
                newsVm.newsList.value?.let { adapter.newsList.addAll(it) }
                // Rebinds every row, since the appended range is not tracked.
                adapter.notifyDataSetChanged()
                // Ends whichever animation is running so the header or footer stops spinning when
                // data arrives.
                if (scrollViewSmartView.isRefreshing) {
                    scrollViewSmartView.finishRefresh()
                } else if (scrollViewSmartView.isLoading) {
                    scrollViewSmartView.finishLoadMore()
                }
            }
        }
        // Category dictionary results are handed to CategoryTagsObserver built with this fragment
        // and 1.
        newsVm.newsDics.observe(this, CategoryTagsObserver(this, 1))
        // The cast relies on the horizontal scroll view sitting in a LinearLayout, which
        // createBinding's root cast ensures.
        if (arguments?.getBoolean("isResetMarginTop") == true) {
            (binding?.scrollView?.layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtil.dpToPx(requireContext(), 10)
        }
        // Covers the case where the visibility hint arrived before the views existed.
        loadItemIfReady()
    }

    /**
     * Example: visible and added with pendingLoad true passes once; a later call finds pendingLoad
     * false and returns.
     */
    private fun loadItemIfReady() {
        if (!isVisibleToUser || !pendingLoad || !isAdded) return
        pendingLoad = false
        // Without an "itemId" argument nothing loads, and pendingLoad is already false, so no
        // later retry happens.
        val itemId = arguments?.getString("itemId")
        if (itemId != null) {
            newsVm.loadNewsDic(itemId)
        }
    }

    /**
     * May be called before the fragment is added; then isAdded fails and the load waits for
     * initViews.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        loadItemIfReady()
    }
}
