/*
 * Runs the home feed page: a RecyclerView driven by IndexAdapter shows banners, a function-menu
 * section and paged news inside a pull-to-refresh layout. When the view is created, the last
 * banner, news and menu lists are first restored from a JSON string persisted through DataCache.
 * NewsVm is then asked for page 1 and the splash data. Its LiveData observers replace the adapter
 * lists and write fresh results back into the same JSON through updateCachedIndex. Scrolling fades
 * in the header and requests the next page once the last item shows, while EventBus delivers
 * banner ticks, unread counts and weather; registration in onViewCreated is undone in
 * onDestroyView.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.amap.api.location.AMapLocationClient
import com.android.jsbcmasterapp.governmentservices.model.GovernMentServicesBiz
import com.google.gson.Gson
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.binding.PageBinding

import kotlin.math.absoluteValue

import net.duohuo.magapp.wjdaily.AppRegistry
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.CacheDataIndex
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UnReadMsgCount
import net.duohuo.magapp.wjdaily.WeatherViewInfo
import net.duohuo.magapp.wjdaily.adapter.IndexAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import net.duohuo.magapp.wjdaily.vm.UserOperateVm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IndexFragment : BaseFragment() {

    /**
     * JSON snapshot of the last banner, news and function-menu lists, persisted through DataCache
     * under this key. Its default is a CacheDataIndex with three empty lists, so a first run still
     * parses. MyApp.context must be non-null when the fragment is constructed, or the !! throws.
     */
    private var requestDataCache by DataCache(
        MyApp.context!!,
        "SHARE_REQUEST_DATA_INDEX",
        Gson().toJson(
            CacheDataIndex(
                ArrayList(), ArrayList(), ArrayList()
            )
        )
    )

    /**
     * Lazy, so requireContext runs only on first use; that first use is assigning it as the
     * RecyclerView adapter in onViewCreated, after the fragment is attached.
     */
    private val indexAdapter by lazy {
        // URLs in AppRegistry.urls open in WebActivity only after the location permission
        // flow. Every other item goes through userOperateVm.
        IndexAdapter(requireContext(), ArrayList<NewsInfo>(), ArrayList(), ArrayList()) { item ->
            if (AppRegistry.urls.contains(item.url)) {
                requestPermissionsByTip(
                    listOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ), "应用将获取位置信息，用于展示附近的服务点位置，即将申请定位权限"
                ) {
                    // AMap expects the privacy-show and privacy-agree flags to be reported before
                    // a location client is created, so both are set before the page is opened.
                    AMapLocationClient.updatePrivacyShow(
                        requireContext(), true, true
                    )
                    AMapLocationClient.updatePrivacyAgree(
                        requireContext(), true
                    );
                    val intent = Intent(context, WebActivity::class.java)
                    // A missing url becomes an empty string, a missing name falls back to the
                    // default title, and sharing is always turned off for these pages.
                    putExtraPairs(
                        intent,
                        arrayOf<Pair<String, Any?>>(
                            "url" to (item.url ?: ""),
                            "title" to (item.name ?: "政务服务"),
                            "share" to false
                        )
                    )
                    startActivity(intent)
                }
            } else {
                // The outcome comes back asynchronously through the otherTokenSuccessLiveData and
                // onGetOtherTokenFailLiveData observers registered in onViewCreated.
                userOperateVm.getOtherAppTokenId(item)
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the same
     * NewsVm instance.
     */
    val newsVm: NewsVm by lazy {
        ViewModelProvider(this).get(NewsVm::class.java)
    }

    private val userOperateVm: UserOperateVm by lazy {
        ViewModelProvider(this).get(UserOperateVm::class.java)
    }

    private val confirmOrCancelDialog: TwoButtonActionDialog by lazy {
        TwoButtonActionDialog(requireContext());
    }


    /**
     * Only newsVm is handed to the base class; userOperateVm is not part of this array.
     */
    override fun getViewModels(): Array<BaseVm> {
        return arrayOf(newsVm)
    }

    /**
     * Inflates the layout and looks up eleven child views in a fixed order, returning a
     * PageBinding only if every one is found. The first lookup that returns null stops the chain,
     * and the method falls through to the exception.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_index, container, false)
        // Each lookup records its id so the exception can name the first missing view
        var id = R.id.list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (list != null) {
            id = R.id.message_layout
            val messageLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (messageLayout != null) {
                id = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, id)
                if (divider != null) {
                    id = R.id.close_button
                    val closeButton = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (closeButton != null) {
                        id = R.id.refresh_layout
                        val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                        if (refreshLayout != null) {
                            id = R.id.share_button
                            val shareButton = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (shareButton != null) {
                                id = R.id.header_layout
                                val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                if (headerLayout != null) {
                                    id = R.id.label
                                    val label = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (label != null) {
                                        id = R.id.top_layout
                                        val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (topLayout != null) {
                                            id = R.id.badge
                                            val badge = ViewBindings.findChildViewById<ImageView>(view, id)
                                            if (badge != null) {
                                                // The layout root is cast to RelativeLayout, so a
                                                // different root type in fragment_index throws
                                                // ClassCastException here.
                                                return PageBinding(
                                                    view as RelativeLayout, list, messageLayout, divider,
                                                    closeButton, refreshLayout, shareButton, headerLayout,
                                                    label, topLayout, badge
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id holds the first id whose lookup failed, so the message names exactly
        // that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {

    }

    /**
     * Becomes true the first time the fragment is shown after being hidden and is never reset to
     * false in this class.
     */
    private var hasBeenVisible = false;
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated. EventBus throws when an already
        // registered subscriber registers again, so a recreated view depends on this call.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Delivered on the main thread, so the view pager can be touched directly.
     */
    fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.tag) {
            "EVENT_MESSAGE_SCROLL_BANNER" -> {
                binding<PageBinding>().run {
                    // The banner is expected at adapter position 0. If that row is scrolled away
                    // or not yet laid out, no BannerViewHolder is returned and the tick is
                    // ignored.
                    val bannerHolder = jobSelectTemplateList.findViewHolderForAdapterPosition(0)
                    if (bannerHolder is IndexAdapter.BannerViewHolder) {
                        // For example, currentItem 3 becomes page 4 with a smooth scroll, and the
                        // adapter's currentPage is set to 4 so both agree on the position.
                        val nextPage = bannerHolder.binding!!.viewPager.currentItem + 1;
                        bannerHolder.binding!!.viewPager.setCurrentItem(nextPage, true)
                        indexAdapter.currentPage = nextPage;
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logMessage(this, "fragment hide:$hidden")
        if (!hidden) {
            if (!hasBeenVisible) {
                hasBeenVisible = true;
            }
        }
    }

    /**
     * Only a positive count shows the badge; zero or a negative count hides it.
     */
    @Subscribe
    fun onMessageCntChange(unReadMsgCount: UnReadMsgCount) {
        binding<PageBinding>().jobTemplateShim.visibility =
            if (unReadMsgCount.unReadCount > 0) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the observers and listeners below are attached; onDestroyView undoes
        // this.
        EventBus.getDefault().register(this)
        binding<PageBinding>().run {

            applyGroupStatusBarPadding(pipeline)

            jobSelectShare.clickWithTrigger {
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CODE_QRCODE"))
            }

            // Load-more is disabled because paging is driven by the scroll listener below, not by
            // the refresh layout.
            special.setRefreshHeader(
                ClassicsHeader(
                    context
                )
            )
            special.setEnableLoadMore(false)
            // The oval drawable for the unread badge is built in code from a color resource.
            jobTemplateShim.background =
                CommonUtil.createOvalDrawable(getColorCompat(this@IndexFragment, R.color.red_ff8795))

            recyclerParent.background = CommonUtil.createRoundedDrawable(
                getColorCompat(this@IndexFragment, R.color.white_light),
                DensityUtil.dpToPx(requireContext(), 20)
            )
            // Initial temperature text; onWeatherUpdate later replaces it along with the weather
            // icon.
            jobSelectJobbarCount.text = "32°"

            recyclerParent.clickWithTrigger {
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_SEARCH_NEWS"))
            }
            jobSelectJobbar.clickWithTrigger {
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER"))
            }

            // Kept in a local so the scroll listener can query visible positions and the item
            // count.
            val linearLayoutManager = LinearLayoutManager(context);

            // Nested scrolling is off, and the list is marked fixed-size so adapter updates do not
            // trigger a relayout of the RecyclerView itself.
            jobSelectTemplateList.apply {
                isNestedScrollingEnabled = false
                isFocusable = false
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                adapter = indexAdapter
            }

            // Running sum of every vertical scroll delta, captured by the listener. It starts at 0
            // each time the view is created.
            var totalDy = 0;
            jobSelectTemplateList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    totalDy += dy;
                    val value = totalDy.absoluteValue;

                    // The fade threshold is the header's measured height plus the status bar
                    // height. For example, 150 + 60 = 210: a scroll of 105 gives alpha 0.5, and
                    // anything past 210 gives 1.0.
                    val headerExpectVisibleHeight =
                        binding<PageBinding>().pipeline.measuredHeight + statusBarHeight;
                    val fullVisibleThreshold = headerExpectVisibleHeight;

                    val currentAlpha: Float = if (value > fullVisibleThreshold) {
                        1.0f
                    } else {
                        (value.toFloat() / fullVisibleThreshold.toFloat())
                    }
                    // The header background and recyclerParent's alpha follow the same value, so
                    // both fade in together as the list scrolls.
                    binding<PageBinding>().pipeline.setBackgroundColor(
                        CommonUtil.withAlpha(currentAlpha, getColorCompat(this@IndexFragment, R.color.transparent))
                    )

                    binding<PageBinding>().recyclerParent.alpha = currentAlpha

                    linearLayoutManager.childCount
                    val totalItemCount: Int = linearLayoutManager.itemCount;
                    linearLayoutManager.findFirstVisibleItemPosition();
                    // Load the next page once the last item is on screen
                    if (linearLayoutManager.findLastVisibleItemPosition() + 1 == totalItemCount) {
                        // The isIndexLoading guard stops the many onScrolled calls at the bottom
                        // from queuing duplicate requests. For example, with 20 items and last
                        // visible position 19, 19 + 1 == 20, so page newsIndexPage + 1 is
                        // requested once.
                        if (!newsVm.isIndexLoading) {
                            newsVm.loadNewsIndexPage(newsVm.newsIndexPage + 1);
                        }
                    }
                }
            })

            // Pull-to-refresh is handled by IndexRefreshListener, which is given this fragment.
            special.setOnRefreshListener(IndexRefreshListener(this@IndexFragment))

            // On a token success, the item's url and the stored token are passed to
            // realNameAuthentication. A result of -1 clears the stored token, and other results
            // are ignored.
            userOperateVm.otherTokenSuccessLiveData().observe(viewLifecycleOwner) {
                GovernMentServicesBiz.getInstance()
                    .realNameAuthentication(
                        requireContext(),
                        "",
                        it.url,
                        MyApp.otherAppTokenInfo?.token,
                        ""
                    ) { result, _ ->
                        when (result) {
                            -1 -> {
                                MyApp.otherAppTokenInfo = null
                            }
                        }
                    }
            }

            // On a token failure, the login and authentication check is run through the shared
            // two-button dialog.
            userOperateVm.onGetOtherTokenFailLiveData().observe(viewLifecycleOwner, {
                MyApp.getLoginAndAuthPass(confirmOrCancelDialog);
            });
            // Both loading indicators are stopped first, even when the delivered list is null, so
            // a failed load does not leave a spinner running.
            newsVm.newsList.observe(viewLifecycleOwner, {
                binding<PageBinding>().special.finishLoadMore()
                binding<PageBinding>().special.finishRefresh();

                if (it != null) {
                    // Page 1 replaces the list and is the only page written to the cache; later
                    // pages are appended. Cached items shown at startup are dropped here when page
                    // 1 arrives.
                    if (newsVm.newsIndexPage == 1) {
                        indexAdapter.newsList.clear();
                        updateCachedIndex(this@IndexFragment, newsList = it)
                    }
                    indexAdapter.newsList.addAll(it)

                    if (!newsVm.advertList.value.isNullOrEmpty()) {
                        // Insert each advert at its sort position once the list is long enough, then drop it
                        val iterator = newsVm.advertList.value?.iterator()
                        while (iterator != null && iterator.hasNext()) {
                            val banner = iterator.next()
                            // For example, an advert with sort 3 is inserted at index 2 once the
                            // list holds more than 3 items; with only 2 items it stays pending for
                            // a later page. A null sort counts as 0 for the size check and as 1
                            // for the index, so it goes to index 0 as soon as the list is
                            // non-empty.
                            if (indexAdapter.newsList.size > (banner.sort ?: 0)) {
                                val advertNewsInfo = NewsInfo(
                                    "advertType", 0, null, 0, 0, null, 0, null, null, null, 0,
                                    0, null, banner.url, banner.pic, null, 0, null, null, 0,
                                    null, null, null, null
                                )
                                indexAdapter.newsList.add((banner.sort ?: 1) - 1, advertNewsInfo)
                                logMessage(this@IndexFragment, "添加了一个广告,位置为:${(banner.sort ?: 1) - 1}")
                                // Removing through the iterator changes the list held by
                                // advertList itself, so an advert that was placed is not inserted
                                // again on later pages.
                                iterator.remove()
                            }
                        }
                    }

                    logMessage(this@IndexFragment, "请求到新闻条数：${it.size}")
                    logMessage(this@IndexFragment, "新闻条数：${indexAdapter.newsList.size}")
                    // A full notify is used because inserts and clears can happen anywhere in the
                    // list.
                    indexAdapter.notifyDataSetChanged()
                }
            })

            // A banner delivery also clears the news list without notifying the adapter; the next
            // newsList delivery fills the list again and notifies.
            newsVm.bannerList.observe(viewLifecycleOwner, {
                indexAdapter.updateBanners(it);
                indexAdapter.newsList.clear()
                updateCachedIndex(this@IndexFragment, bannerList = it)
            })

            // The first splash entry's picture and url are persisted, with null fields stored as
            // empty strings. An empty list clears both keys. The delegates are locals, so every
            // assignment writes through DataCache.
            newsVm.splashList.observe(viewLifecycleOwner, {
                if (it.isNotEmpty()) {
                    var splashPic by DataCache(requireContext(), "SHARE_SPLASH_PIC", "")
                    var splashPicUrl by DataCache(requireContext(), "SHARE_SPLASH_PIC_URL", "")
                    splashPic = it.first().pic ?: "";
                    splashPicUrl = it.first().url ?: "";
                } else {
                    var splashPic by DataCache(requireContext(), "SHARE_SPLASH_PIC", "")
                    var splashPicUrl by DataCache(requireContext(), "SHARE_SPLASH_PIC_URL", "")
                    splashPic = "";
                    splashPicUrl = "";
                }
            })

            newsVm.funMenuList.observe(viewLifecycleOwner, {
                // An empty menu list is ignored, so the menu restored from cache stays on screen.
                if (it.isNotEmpty()) {
                    indexAdapter.appTypes.clear()
                    indexAdapter.appTypes.addAll(it)
                    updateCachedIndex(this@IndexFragment, funMenuList = it)
                }
            })

            // The cached snapshot is restored before any network result arrives, so the page shows
            // the last known content at once. The null check covers a null parse result.
            val temp = Gson().fromJson(requestDataCache, CacheDataIndex::class.java)
            if (temp != null) {
                if (!temp.bannerList.isNullOrEmpty()) {
                    indexAdapter.updateBanners(temp.bannerList!!)
                }
                if (!temp.newsList.isNullOrEmpty()) {
                    indexAdapter.newsList.addAll(temp.newsList!!)
                }
                if (!temp.funMenuList.isNullOrEmpty()) {
                    indexAdapter.appTypes.clear()
                    indexAdapter.appTypes.addAll(temp.funMenuList!!)
                }
                indexAdapter.notifyDataSetChanged()
            }

            // Requested after the cache restore; page 1 then clears the restored news and replaces
            // it.
            newsVm.loadNewsIndexPage(1);
            newsVm.loadSplashBg()
        }
    }

    /**
     * Registered with the default thread mode. It sets the weather icon and the temperature text
     * from the posted info.
     */
    @Subscribe
    fun onWeatherUpdate(weatherViewInfo: WeatherViewInfo) {
        binding<PageBinding>().also {
            it.specialMark.setImageResource(weatherViewInfo.weatherRes)
            it.jobSelectJobbarCount.text = weatherViewInfo.temperature;
        }
    }

    companion object {
        /**
         * Read-modify-write of the cached JSON: only the arguments that are non-null replace their
         * field, and the rest keep their stored value. For example, a call with only newsList
         * keeps the cached banners and menu. If parsing yields null, nothing is written.
         */
        private fun updateCachedIndex(
            indexFragment: IndexFragment,
            newsList: List<NewsInfo>? = null,
            bannerList: List<BannerInfo>? = null,
            funMenuList: List<NewsTypeInfo>? = null
        ) {
            Gson().fromJson(indexFragment.requestDataCache, CacheDataIndex::class.java)?.let { data ->
                indexFragment.requestDataCache = Gson().toJson(
                    data.also { oldData ->
                        newsList?.let { oldData.newsList = it }
                        bannerList?.let { oldData.bannerList = it }
                        funMenuList?.let { oldData.funMenuList = it }
                    }
                )
            }
        }
    }
}
