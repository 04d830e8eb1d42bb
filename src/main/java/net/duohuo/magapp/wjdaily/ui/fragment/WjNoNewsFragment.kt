/*
 * Shows a pull-to-refresh news list for one category, whose id comes from the "itemId" argument.
 * The first load waits until the fragment is both added and visible to the user, and it runs only
 * once. After that, pull-to-refresh, load-more and reaching the end of the list all go through
 * NewsVm. Its newsList LiveData adds each result to RongSendAdapter. An EventBus message moves the
 * banner pager at the top of the list forward, and a playing video that scrolls out of view is
 * released.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.header.ClassicsHeader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.RefreshPanelBinding
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.adapter.RongSendAdapter
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WjNoNewsFragment : BaseFragment() {

    /**
     * The adapter is created on first use, so requireContext() needs the fragment to be attached
     * by then.
     */
    val adapter by lazy {
        RongSendAdapter(requireContext(), arrayListOf<NewsInfo>(), arrayListOf<BannerInfo>())
    }
    /**
     * Passes newsVm to BaseFragment; reading it here also creates the lazy view model.
     */
    override fun getViewModels(): Array<BaseVm> = arrayOf(newsVm)
    val newsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }
    /**
     * Cleared by the first initial load, so later visibility changes do not load the list again.
     */
    private var needsLoad = true
    /**
     * Holds the last value from setUserVisibleHint; it starts false, so nothing loads until a true
     * hint arrives.
     */
    private var isUserVisible = false
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        // EventBus throws if the same subscriber is registered twice, which this check avoids when
        // initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        with(binding!! as RefreshPanelBinding) {
            refreshLayout.setRefreshHeader(ClassicsHeader(context))
            // Loading at the end of the list is done by NewsScrollListener rather than by the
            // layout's load-more footer.
            refreshLayout.setEnableLoadMore(false)

            val layoutManager = LinearLayoutManager(context).apply {
                isSmoothScrollbarEnabled = true
                isAutoMeasureEnabled = true
            }
            list.layoutManager = layoutManager
            list.adapter = adapter
            list.setOnScrollListener(NewsScrollListener(layoutManager, this@WjNoNewsFragment))
        }

        // The initial load is tried both here and in setUserVisibleHint, since either one may
        // happen first.
        loadNewsIfVisible()

        // Removing earlier observers keeps a repeated initViews from adding each result twice.
        newsVm.newsList.removeObservers(this)
        // Results are added to the list, not swapped in, so every refresh path clears
        // adapter.newsList first. A null list only stops the refresh and load-more indicators.
        newsVm.newsList.observe(this) { list ->
            (binding!! as RefreshPanelBinding).refreshLayout.finishRefresh()
            (binding!! as RefreshPanelBinding).refreshLayout.finishLoadMore()
            list?.let { adapter.newsList.addAll(it) }
            adapter.notifyDataSetChanged()
        }

        with(binding!! as RefreshPanelBinding) {
            refreshLayout.setOnRefreshListener(
                WjNoNewsRefreshListener(this@WjNoNewsFragment)
            )
            refreshLayout.setOnLoadMoreListener {
                arguments?.getString("itemId")?.let { newsVm.loadMoreNewsByItemId(it, false) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber that initViews registered.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: EventMessage) {
        // Only the banner-scroll tag is handled; any other message is ignored.
        if (message.tag == "EVENT_MESSAGE_SCROLL_BANNER") {
            val index = 0 //这个id对应每个选项卡recyclerview里跑马灯所在位置
            // This is null when position 0 is not laid out, for example when it is scrolled off
            // screen, and then the step is skipped.
            val vh = (binding!! as RefreshPanelBinding).list.findViewHolderForAdapterPosition(index)
            if (vh != null) {
                if (vh is RongSendAdapter.BannerViewHolder) {
                    val pager = vh.binding!!.pager
                    // Moves forward one page without wrapping; for example, page 4 animates to
                    // page 5, and 5 is stored in adapter.bannerIndex.
                    val currentItem = pager.currentItem + 1
                    vh.binding!!.pager.setCurrentItem(currentItem, true)
                    adapter.bannerIndex = currentItem
                }
            }
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RefreshPanelBinding.inflate(inflater, container, false)
    }

    /**
     * On each scroll event, releases a news video that has left the visible range and asks for
     * more news once the last item is visible.
     */
    private class NewsScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: WjNoNewsFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val itemCount = layoutManager.itemCount
            // First visible position plus the number of attached children; for example, first 3
            // with 5 children gives 8.
            val visibleEnd = layoutManager.findFirstVisibleItemPosition() + layoutManager.childCount
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val position = layoutManager.findLastVisibleItemPosition()
            val lastVisibleCount = position + 1

            if (GSYVideoManager.instance().playPosition >= 0) {
                val playPosition = GSYVideoManager.instance().playPosition
                val tag = GSYVideoManager.instance().playTag
                // Only videos tagged NEWS_PLAY that lie outside the visible range are stopped;
                // with first 3 and visibleEnd 8, a video at position 2 or 9 is released, one at 5
                // is not.
                if (tag == "NEWS_PLAY"
                    && (playPosition < firstPosition || playPosition > visibleEnd)
                ) {

                    // A full-screen video keeps playing, and this return also skips the load-more
                    // check below for this event.
                    if (GSYVideoManager.isFullState(fragment.activity)) {
                        return
                    }
                    GSYVideoManager.releaseAllVideos()
                    // Rebinds the row where the video was playing after it is released.
                    fragment.adapter.notifyItemChanged(playPosition)
                }
            }
            // Fires on every scroll event while the last item stays visible; for example, 20 items
            // with last position 19 triggers it.
            if (lastVisibleCount == itemCount) {
                val itemId = fragment.arguments?.getString("itemId")

                if (itemId != null) {
                    fragment.newsVm.loadMoreNewsByItemId(itemId, false)
                }
            }
        }
    }

    /**
     * Needs the fragment to be visible, not yet loaded and added. needsLoad is cleared before the
     * itemId check, so a missing argument means the load is never tried again.
     */
    private fun loadNewsIfVisible() {
        if (!isUserVisible || !needsLoad || !isAdded) return

        needsLoad = false
        val itemId = arguments?.getString("itemId")
        if (itemId != null) {
            newsVm.refreshNewsByItemId(itemId, false)
        }
    }

    /**
     * The pager's visibility hint drives the delayed first load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        loadNewsIfVisible()
    }

}
