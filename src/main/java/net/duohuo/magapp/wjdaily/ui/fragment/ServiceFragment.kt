/*
 * Shows a list of service entries and a latest-notice item under a title bar whose background
 * fades in as the list scrolls. onViewCreated registers for EventBus unread-count events, wires
 * the bar's buttons, observes NewsVm for the notice and app list, and fills the adapter from a
 * cached JSON snapshot until fresh data arrives. Each fresh result is written back into that
 * snapshot through updateCachedData. Tapping an entry passes a privacy prompt when needed, then
 * openServiceItem either opens WebActivity after a location-permission request or asks
 * UserOperateVm for a token, whose outcome the onViewCreated observers handle.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.amap.api.location.AMapLocationClient
import com.android.jsbcmasterapp.governmentservices.model.GovernMentServicesBiz
import com.google.gson.Gson
import app.binding.GridPanelBinding
import kotlin.math.abs
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.AppRegistry
import net.duohuo.magapp.wjdaily.CacheDataService
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UnReadMsgCount
import net.duohuo.magapp.wjdaily.adapter.ServiceAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.SearchAppsActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.util.needsPrivacyTip
import net.duohuo.magapp.wjdaily.util.showPrivacyAgreeDialog
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import net.duohuo.magapp.wjdaily.vm.UserOperateVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ServiceFragment : BaseFragment() {
    /**
     * The cast holds only because createBinding below returns a GridPanelBinding.
     */
    override val binding get() = viewBinding as GridPanelBinding


    /**
     * Lazy, so the same adapter instance survives across view recreations and keeps its items,
     * which loadData relies on to skip reloading.
     */
    private val serviceAdapter: ServiceAdapter by lazy {
        ServiceAdapter(
            mutableListOf(),
            { itemInfo ->
                val activity = requireActivity()
                // When the privacy tip is still pending, the item is opened only from the dialog's
                // callback rather than immediately.
                if (activity.needsPrivacyTip()) {
                    activity.showPrivacyAgreeDialog(
                        "，才能使用公共自行车、预约医院等需要获取位置信息的服务功能。\n\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。",
                        null
                    ) {
                        openServiceItem(itemInfo)
                    }
                } else {
                    openServiceItem(itemInfo)
                }
            }
        )
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only if all seven are
     * found.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GridPanelBinding {
        val view = inflater.inflate(R.layout.fragment_service, container, false)
        // Id of the view that was looked up last, reported when it is missing
        var missingId = R.id.mRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mRecyclerView)
        if (recyclerView != null) {
            missingId = R.id.msgLayout
            val titleBarLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.msgLayout)
            if (titleBarLayout != null) {
                missingId = R.id.msgPointView
                val divider = ViewBindings.findChildViewById<View>(view, R.id.msgPointView)
                if (divider != null) {
                    missingId = R.id.msgView
                    val leftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.msgView)
                    if (leftIcon != null) {
                        missingId = R.id.scanCodeView
                        val rightIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.scanCodeView)
                        if (rightIcon != null) {
                            missingId = R.id.searchLayout
                            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.searchLayout)
                            if (headerLayout != null) {
                                missingId = R.id.topLayout
                                val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.topLayout)
                                if (topLayout != null) {
                                    return GridPanelBinding(
                                        view as RelativeLayout,
                                        recyclerView,
                                        titleBarLayout,
                                        divider,
                                        leftIcon,
                                        rightIcon,
                                        headerLayout,
                                        topLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null, since every success path returns from inside
        // the nested checks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
    }
    /**
     * Chooses among three paths by the item's URL: registered URLs get a location-permission
     * request and then WebActivity, the two fixed location URLs get the permission request and
     * then a token request, and every other URL goes straight to the token request.
     */
    private fun openServiceItem(info: AppChildInfo) {
        val locationUrls = listOf(
            "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/jszwBike/index.html",
            "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/guahao/index.html"
        )
        // This list is checked first, so a URL that is in both lists opens WebActivity and never
        // reaches getOtherAppTokenId.
        if (info.url in AppRegistry.urls) {
            requestPermissionsByTip(
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                "应用将获取位置信息，用于展示附近的服务点位置，即将申请定位权限",
            ) {
                // The AMap privacy flags are set before any location use inside the page or the
                // token flow that follows.
                AMapLocationClient.updatePrivacyShow(requireContext(), true, true);
                AMapLocationClient.updatePrivacyAgree(requireContext(), true);
                // A null URL becomes an empty string and a null name falls back to a fixed default
                // title.
                val url = (info.url ?: "")
                val name = info.name ?: "政务服务"
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtraPairs(
                    Pair("url", url),
                    Pair("title", name),
                    Pair("share", false)
                )
                startActivity(intent)
            }
        } else if (info.url in locationUrls) {

            requestPermissionsByTip(
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                "应用将获取位置信息，即将申请定位权限",
            ) {
                AMapLocationClient.updatePrivacyShow(requireContext(), true, true);
                AMapLocationClient.updatePrivacyAgree(requireContext(), true);
                userOperateVm.getOtherAppTokenId(info)
            }
        } else {

            // No permission is requested here; the result arrives through the token LiveData
            // observers set up in onViewCreated.
            userOperateVm.getOtherAppTokenId(info)
        }
    }

    @Subscribe
    fun onMessageCntChange(unReadMsgCount: UnReadMsgCount) {
        // The red dot is shown only for a positive count; for example 3 shows it, while 0 or a
        // negative count hides it.
        binding.divider.visibility = if (unReadMsgCount.unReadCount > 0) {  // 有未读消息，显示红点
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private val newsVm: NewsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }
    /**
     * Only newsVm is returned here; userOperateVm is not included in this array.
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(newsVm)
    private val userOperateVm: UserOperateVm by lazy { ViewModelProvider(this)[UserOperateVm::class.java] }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the subscription made in onViewCreated so that unread-count events stop reaching
        // this fragment once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the bar below the status bar; the scroll listener adds statusBarHeight to its
        // height for the same reason.
        applyGroupStatusBarPadding(binding.footerLayout)

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        binding.rightIcon.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CODE_QRCODE"))
        }
        binding.leftIcon.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER"))
        }
        binding.headerLayout.clickWithTrigger {
            val intent = Intent(context, SearchAppsActivity::class.java)
            startActivity(intent)
        }

        // The unread-count dot gets its oval red background here, while its visibility is driven
        // by onMessageCntChange.
        binding.divider.background =
            CommonUtil.createOvalDrawable(getColorCompat(R.color.public_red_theme_bg))
        binding.headerLayout.background = CommonUtil.createRoundedDrawable(
            parseColor("#dfF1F5F8"),
            radius = DensityUtil.dpToPx(requireContext(), 20)
        )
        binding.recyclerView.setHasFixedSize(true)


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = serviceAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sum of all vertical scroll deltas since the listener was attached, standing in for
            // the list's offset from the top.
            var totalDy: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                val absDy = abs(totalDy)//获取与起始位置的距离
                // The fade range is the bar height plus the status bar, for example 100 + 60 = 160
                // px.
                val headerHeight =
                    binding.footerLayout.measuredHeight + statusBarHeight
                // With that 160 px range, a 40 px offset gives alpha 0.25 and any offset past 160
                // px gives fully opaque.
                val alphaPercent: Float =
                    if (absDy > headerHeight) {
                        1f
                    } else {
                        absDy / headerHeight.toFloat()
                    }
                binding.footerLayout.setBackgroundColor(
                    CommonUtil.withAlpha(alphaPercent, getColorCompat(R.color.toolbar_color))
                )
            }
        })

        newsVm.newsList.observe(viewLifecycleOwner, Observer {
            // An empty result clears the notice and passes an empty list rather than null, because
            // null would leave the old cached notices in place.
            if (it!!.isNotEmpty()) {
                serviceAdapter.newsInfo = it[0]
                updateCachedData(newsInfoList = it)
            } else {
                serviceAdapter.newsInfo = null
                updateCachedData(newsInfoList = mutableListOf())
            }

            serviceAdapter.notifyDataSetChanged()
        })
        newsVm.newsDics.observe(viewLifecycleOwner, Observer {
            updateCachedData(appList = it)
            // The list is replaced, not appended to, so these results also discard any items
            // restored from the cache.
            serviceAdapter.items.clear()
            serviceAdapter.items.addAll(it!!.sortedWith { a, b ->
                compareValues(a.sort, b.sort)
            })
            serviceAdapter.notifyDataSetChanged()
        })
        userOperateVm.otherTokenSuccessLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // On confirm, the token stored in MyApp and the item's URL are handed to
                // realNameAuthentication.
                TwoButtonActionDialog(
                    requireContext(),
                    confirmAction = {
                        GovernMentServicesBiz.getInstance().realNameAuthentication(
                            requireContext(),
                            "",
                            it.url,
                            MyApp.otherAppTokenInfo?.token,
                            ""
                        ) { code, message ->
                            if (code == -1) {
                                // A -1 result code drops the stored token, so the next attempt
                                // starts without one.
                                MyApp.otherAppTokenInfo = null
                            }
                        }
                    }).apply {
                    setTitle("关联应用跳转提示")
                    titleView!!.text ="即将跳转示例关联应用，是否同意"
                }.show()
            })

        userOperateVm.onGetOtherTokenFailLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // The same lazily built dialog instance is reused for every failed token request.
                MyApp.getLoginAndAuthPass(confirmOrCancelDialog)
            })
        // Runs before the cache is applied, so on the first view creation the adapter is still
        // empty and both requests are made.
        loadData()
        // Show the cached data until fresh data arrives
        val json=requestDataCache
        // The parsed snapshot holds whatever the last observers stored; on first run it is the
        // default of two empty lists.
        val data=Gson().fromJson(json,CacheDataService::class.java)
        if (data != null) {
            if(data.newsInfo?.isNotEmpty()==true){
                serviceAdapter.newsInfo=data.newsInfo?.get(0)

            }
            if(data.appList?.isNotEmpty()==true){
                // Items restored here are added without clearing, and a later newsDics result
                // clears them.
                data.appList?.let { serviceAdapter.items.addAll(it.sortedWith(NewsTypeSortComparator())) }
            }
            serviceAdapter.notifyDataSetChanged()
        }
    }

    // Requests the notice and the app list only while nothing is shown yet
    fun loadData() {
        // Nothing is requested once the adapter holds items, for example after returning to a
        // recreated view of the same fragment.
        if (serviceAdapter.items.isEmpty()) {
            newsVm.loadNewestNotice(1)
            newsVm.loadNewsDic(null, "appcenter", null)
        }
    }

    private val confirmOrCancelDialog by lazy {
        TwoButtonActionDialog(requireContext())
    }

    /**
     * Reads and writes of this property go through DataCache under this key, with the JSON of an
     * empty snapshot as the default value.
     */
    private var requestDataCache by DataCache(
        MyApp.context!!,
        "SHARE_REQUEST_DATA_CLOUD_SERVICE",
        Gson().toJson(CacheDataService(mutableListOf(), mutableListOf()))
    )
    /**
     * A null argument keeps the stored field, so each caller updates only the part it passes.
     */
    private fun updateCachedData(
        newsInfoList: List<NewsInfo>? = null,
        appList: List<NewsTypeInfo>? = null
    ) {
        // Read-modify-write: the whole snapshot is parsed, one or both fields replaced, and the
        // JSON stored again.
        val dataCache = Gson().fromJson(requestDataCache, CacheDataService::class.java)
        // If the stored JSON parses to null, nothing is written.
        dataCache?.let {
            it.newsInfo = newsInfoList ?: it.newsInfo
            it.appList = appList ?: it.appList
            requestDataCache = Gson().toJson(it)
        }
    }
}
