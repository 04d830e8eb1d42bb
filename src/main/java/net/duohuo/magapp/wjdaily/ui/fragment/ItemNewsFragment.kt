/*
 * Shows one news channel's list, chosen by the "itemId" argument, in a pull-to-refresh
 * RecyclerView. On setup it first fills the adapter from a JSON cache map, then asks the view
 * model for a refresh, but only once and only when the fragment is visible and attached. The view
 * model's news LiveData drives the list: a first page replaces the items, sets banners and top
 * padding and rewrites the cache, while every page appends items and splices in adverts. Scrolling
 * to the last item requests the next page, an event bus message advances the banner pager, and
 * pausing stops a list video.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.RefreshListBinding
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.CacheDataIndex
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.RongSendAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemNewsFragment : BaseFragment() {
    /**
     * Created lazily on first use in initViews, after the fragment is attached, so requireContext
     * succeeds; it starts with two empty lists that the cache and newsVm later fill.
     */
    val adapter by lazy {
        RongSendAdapter(
            requireContext(),
            mutableListOf(),
            mutableListOf()
        )
    }

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it lives as long as the fragment
     * rather than the activity, and is handed to the base class through getViewModels.
     */
    val newsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }

    /**
     * userVisible mirrors setUserVisibleHint; firstLoad turns false once loadData issues its
     * request, so later visibility changes never trigger another refresh.
     */
    var userVisible = false
    var firstLoad = true

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(newsVm)
    }


    /**
     * Builds the binding by hand and throws with the resource name of the first required view not
     * found; id moves forward with each lookup, so if mRecyclerView exists but refreshLayout does
     * not, the message names refreshLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_itemnews, container, false)
        var id = R.id.mRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mRecyclerView)
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout)
            if (refreshLayout != null) {
                // The layout's root must be a LinearLayout, otherwise this cast throws.
                return RefreshListBinding(view as LinearLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initViews() {

        // EventBus rejects registering the same subscriber twice, and initViews can run again
        // while the instance stays registered until onDestroy, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this@ItemNewsFragment)) {
            EventBus.getDefault().register(this@ItemNewsFragment)
        }

        (binding!! as RefreshListBinding).refreshLayout.setRefreshHeader(ClassicsHeader(this@ItemNewsFragment.context))
        (binding!! as RefreshListBinding).refreshLayout.setEnableLoadMore(false)
        (binding!! as RefreshListBinding).recyclerView.isNestedScrollingEnabled = false
        (binding!! as RefreshListBinding).recyclerView.isFocusable = false
        (binding!! as RefreshListBinding).recyclerView.setHasFixedSize(true)
        // Load-more in the refresh layout is switched off above, so paging comes from
        // ScrollListener, which gets this same manager to read visible positions.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true

        (binding!! as RefreshListBinding).recyclerView.layoutManager = linearLayoutManager
        (binding!! as RefreshListBinding).recyclerView.adapter = adapter
        (binding!! as RefreshListBinding).recyclerView.setOnScrollListener(
            ScrollListener(linearLayoutManager, this)
        )


        //新闻通知刷新
        newsVm.newsList.observe(viewLifecycleOwner) { newsInfoList ->
            (binding!! as RefreshListBinding).refreshLayout.finishRefresh()
            (binding!! as RefreshListBinding).refreshLayout.finishLoadMore()

            // A null list still ends both refresh indicators above but leaves the items untouched.
            newsInfoList?.run {
                // Page 1 means a refresh: old items are dropped and the banners, padding and cache
                // are rebuilt before the new items are appended below.
                if (newsVm.itemPage == 1) {
                    adapter.newsList.clear()

                    // With banners, the banner header sits at the top and padding is zero; without
                    // them, a 30 dp top padding is applied instead.
                    if (!newsVm.bannerList.value.isNullOrEmpty()) {
                        adapter.updateBanners(newsVm.bannerList.value!!)
                        (binding!! as RefreshListBinding).recyclerView.setPadding(0, 0, 0, 0)
                    } else {
                        (binding!! as RefreshListBinding).recyclerView.setPadding(0, requireContext().dpToPx(30), 0, 0)
                    }

                    //缓存新闻列表
                    val banners: List<BannerInfo>? =
                        newsVm.bannerList.value

                    // The cache is a JSON map from itemId to CacheDataIndex, read through the
                    // DataCache delegate whose default maps this itemId to empty lists. The map is
                    // parsed, this entry is created if absent, its news and banners are replaced,
                    // and the whole map is assigned back, so other channels' entries are kept.
                    if (arguments != null) {
                        arguments?.getString("itemId")?.let {
                            var requestDataCache: String by DataCache(
                                MyApp.context!!,
                                "SHARE_REQUEST_DATA_KEY_TO_OBJECT",
                                Gson().toJson(mapOf(Pair(it, CacheDataIndex(
                                    mutableListOf(), mutableListOf(), mutableListOf()
                                )))),
                            )
                            //保存 新闻和Banner 图
                            Gson().fromJson<MutableMap<String, CacheDataIndex?>?>(
                                requestDataCache,
                                object : TypeToken<Map<String, CacheDataIndex?>?>() {}.type
                            )?.let { cacheInfo ->
                                if (cacheInfo[it] == null) {
                                    cacheInfo[it] = CacheDataIndex(
                                        mutableListOf(), mutableListOf(), mutableListOf()
                                    )
                                }
                                // Only page-1 results reach this point, so the cache holds just
                                // the first page for this itemId; a null banner list is stored as
                                // empty.
                                cacheInfo[it]?.newsList = newsInfoList
                                banners?.let { bannervp ->
                                    cacheInfo[it]?.bannerList = bannervp
                                } ?: run { cacheInfo[it]?.bannerList = mutableListOf() }
                                requestDataCache = Gson().toJson(cacheInfo)
                            }
                        }
                    }
                }
                //adapter 添加新闻项
                adapter.newsList.addAll(newsInfoList)

                //添加 Banner 广告
                newsVm.advertList.value?.also { advertList ->
                    if (advertList.isNotEmpty()) {
                        // An advert's sort is a 1-based position: once the list holds more than
                        // sort items, it is inserted at index sort-1 and removed from the view
                        // model's list so no later page inserts it again. For example, with sort 5
                        // and 10 items it becomes index 4; with only 3 items it waits for a later
                        // page. A null sort is compared as 0 and inserted at index 0.
                        newsVm.advertList.value?.apply {
                            val advertIterator = this.iterator()
                            while (advertIterator.hasNext()) {
                                val advertInfo = advertIterator.next()
                                if (adapter.newsList.size > advertInfo.sort ?: 0) {
                                    // Adverts travel as a NewsInfo tagged "advertType" that
                                    // carries only the advert url and pic, with every other field
                                    // null or zero.
                                    adapter.newsList.add(
                                        (advertInfo.sort ?: 1) - 1,
                                        NewsInfo(
                                            "advertType", 0, null, 0, 0, null, 0, null, null, null, 0,
                                            0, null, advertInfo.url, advertInfo.pic, null, 0, null, null, 0,
                                            null, null, null, null
                                        )
                                    )
                                    this@ItemNewsFragment.logMessage("添加了一个广告,位置为:${(advertInfo.sort ?: 1) - 1}")
                                    advertIterator.remove()
                                }
                            }
                        }
                    }
                }
                // A full rebind, since one pass can clear, append and insert rows in the middle.
                adapter.notifyDataSetChanged()
            }

        }

        (binding!! as RefreshListBinding).refreshLayout.setOnRefreshListener(ItemNewsRefreshListener(this))
        (binding!! as RefreshListBinding).refreshLayout.setOnLoadMoreListener {
            // Asks for the next page with the same false flag the scroll listener passes.
            arguments?.getString("itemId")?.let { newsVm.loadMoreNewsByItemId(it, false) }
        }

        //加载Banner的信息
        if (arguments != null) {
            // Before any network result arrives, the cached first page and banners for this itemId
            // are shown; a later page-1 result replaces them.
            arguments?.getString("itemId")?.let {
                var requestDataCache: String by DataCache(
                    MyApp.context!!,
                    "SHARE_REQUEST_DATA_KEY_TO_OBJECT",
                    Gson().toJson(mapOf(Pair(it, CacheDataIndex(
                        mutableListOf(), mutableListOf(), mutableListOf()
                    )))),
                )
                Gson().fromJson<MutableMap<String, CacheDataIndex>?>(
                    requestDataCache,
                    object : TypeToken<Map<String, CacheDataIndex>>() {}.type
                )?.let { cacheInfo ->
                    cacheInfo[it]?.also { cache ->
                        adapter.updateBanners(cache.bannerList ?: mutableListOf()) //更新Banner

                        // Padding follows the same rule as the live path: none when banners exist,
                        // 30 dp otherwise.
                        if (adapter.bannerList.isNotEmpty()) {
                            (binding!! as RefreshListBinding).recyclerView.setPadding(0, 0, 0, 0)
                        } else {
                            (binding!! as RefreshListBinding).recyclerView.setPadding(
                                0,
                                requireContext().dpToPx(30),
                                0,
                                0
                            )
                        }
                        // Cached items replace the list rather than adding to it, so a repeated
                        // initViews does not duplicate rows.
                        adapter.newsList.clear() //更新新闻列表
                        adapter.newsList.addAll(cache.newsList.orEmpty())
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        //加载资讯数据
        loadData()


    }


    companion object {}


    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in initViews.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Delivered on the main thread because it touches views. Only the banner-scroll tag acts: if
     * adapter position 0 is laid out and is the banner holder, the pager moves one page forward
     * with animation and the new index is saved in adapter.bannerIndex. When the header has been
     * scrolled away, the lookup returns null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.tag) {
            "EVENT_MESSAGE_SCROLL_BANNER" -> {
                (binding!! as RefreshListBinding).recyclerView.findViewHolderForAdapterPosition(0)?.let {
                    if (it is RongSendAdapter.BannerViewHolder) {
                        val nextItem = it.binding!!.pager.currentItem + 1
                        it.binding!!.pager.setCurrentItem(nextItem, true)
                        adapter.bannerIndex = nextItem
                    }
                }
            }
            else -> {}
        }
    }

    class ScrollListener(val manager: LinearLayoutManager, val fragment: ItemNewsFragment) :
        RecyclerView.OnScrollListener() {
        /**
         * Runs on every scroll callback; when the last visible position is the final item, such as
         * position 19 of 20 items, it requests the next page, and it repeats the request on each
         * callback while the end stays visible.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            manager.childCount
            val totalItemCount = manager.itemCount
            manager.findFirstVisibleItemPosition()

            // 滑到最后一项时加载更多
            if (manager.findLastVisibleItemPosition() + 1 == totalItemCount) {
                fragment.arguments?.getString("itemId")?.let {
                    fragment.newsVm.loadMoreNewsByItemId(it, false)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A negative position means nothing is playing, and a player in full screen is left alone;
        // otherwise only a player tagged NEWS_PLAY is released and its row rebound so the item
        // redraws.
        val playPosition = GSYVideoManager.instance().playPosition
        if (playPosition < 0) return
        if (GSYVideoManager.isFullState(activity)) {
            return
        }
        val videoManager = GSYVideoManager.instance()
        if (videoManager.playTag == "NEWS_PLAY") {
            GSYVideoManager.releaseAllVideos() //停止播放
            adapter.notifyItemChanged(playPosition)
        }

    }

    /**
     * 在用户不可见时跳过，等待再次切换到用户可见时再加载数据
     */
    fun loadData() {
        // Called from both initViews and setUserVisibleHint; whichever call first finds the
        // fragment visible, attached and not yet loaded issues the single refresh, e.g. a hint
        // arriving before attachment is skipped and initViews loads later.
        if (!userVisible || !firstLoad || !isAdded) return
        firstLoad = false
        arguments?.getString("itemId")?.let {
            newsVm.refreshNewsByItemId(it, true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        loadData()
    }
}
