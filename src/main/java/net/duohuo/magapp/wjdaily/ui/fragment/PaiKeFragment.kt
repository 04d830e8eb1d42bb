/*
 * Shows a refreshable, tabbed pager of circle lists, with one tab per circle type plus a leading
 * "全部" tab. On start it builds tabs from cached JSON, then asks CircleVm for fresh types and good
 * circles and rebuilds the tabs when the types LiveData emits. Pull-to-refresh and load-more are
 * forwarded over EventBus as CircleLoadDataInfo carrying the selected tab's guid tag, and an
 * EventMessage ends the spinners. Both LiveData results are merged into the same cache entry by
 * saveCircleData. The fragment registers with EventBus in initViews and unregisters in onDestroy,
 * so those two calls must stay paired.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.binding.TabbedRefreshBinding

import com.google.gson.Gson
import com.scwang.smart.refresh.header.ClassicsHeader

import net.duohuo.magapp.wjdaily.CacheDataPaiKe
import net.duohuo.magapp.wjdaily.CircleLoadDataInfo
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.PaiKeType
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.FragmentListPagerAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.selectorDrawable
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.CircleEditActivity
import net.duohuo.magapp.wjdaily.ui.GoodCircleListActivity
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class PaiKeFragment : BaseFragment() {

    /**
     * Request code sent by openPublishEditor and checked in onActivityResult; the two must match
     * for the page reload after publishing.
     */
    private val publishRequestCode = 1

    /**
     * The ViewModel is scoped to this fragment and is only created on the first getCircleVm call.
     */
    private val circleVmLazy = lazy {
        ViewModelProvider(this)[CircleVm::class.java]
    }

    private val tabColorPairs = listOf(
        intArrayOf(parseColor("#DDD2F4"), parseColor("#F5F2FF")),
        intArrayOf(parseColor("#B4D3FF"), parseColor("#EEF4FF")),
        intArrayOf(parseColor("#FFD1BE"), parseColor("#FFF2E7")),
        intArrayOf(parseColor("#D6F2BE"), parseColor("#ECF7E3")),
        intArrayOf(parseColor("#FCCDCE"), parseColor("#FFE9E8")),
            )

    /**
     * Casts whatever createBinding produced, so createBinding must keep returning a
     * TabbedRefreshBinding.
     */
    override val binding get() = viewBinding!! as TabbedRefreshBinding

    /**
     * 本页面使用的 ViewModel 集合
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(getCircleVm())

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TabbedRefreshBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Needed for onMessageEvent to receive the refresh-finished signal.
        EventBus.getDefault().register(this)

        binding.searchBar.apply {
            applyGroupStatusBarPadding(root as ViewGroup)
            avatar.visibility = View.INVISIBLE
            root.setBackgroundColor(getColorCompat(requireContext(), R.color.primary_dark))
            title.text = "拍客达人"
            icon.setImageResource(R.drawable.publish)
            icon.clickWithTrigger { openPublishEditor() }
        }
        binding.titleText.clickWithTrigger {
            startActivity(Intent(getContext(), GoodCircleListActivity::class.java))
        }
        binding.iconImage.clickWithTrigger { openPublishEditor() }
        binding.root.setBackgroundColor(
            getColorCompat(
                R.color.green_white
            )
        )
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.refreshLayout.setEnableLoadMore(false)
        // Calls refreshIfEmpty first so that a page with no tabs yet re-requests its types. Only
        // then does it tell the selected tab's list to reload, using the guid stored as the custom
        // view's tag.
        binding.refreshLayout.setOnRefreshListener {
            refreshIfEmpty()
            // 通知当前 Tab 对应的列表刷新
            val tag = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.customView?.tag
            if (tag != null) {
                EventBus.getDefault().post(CircleLoadDataInfo(tag.toString(), true))
            }
        }
        // Load more was disabled on the line above, so this listener does not fire unless load
        // more is enabled again.
        binding.refreshLayout.setOnLoadMoreListener {
            // 通知当前 Tab 对应的列表加载更多
            val tag = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.customView?.tag
            if (tag != null) {
                EventBus.getDefault().post(CircleLoadDataInfo(tag.toString(), false))
            }
        }

        // On each new type list, the old adapter and its fragments are dropped and the pager's
        // adapter is set to null, because setupTabs only rebuilds when the adapter is null.
        getCircleVm().newsDics.observe(this@PaiKeFragment) { it ->

            it?.let {
                // 重置 Adapter 之前，先清空旧的 Fragment 引用
                val currentAdapter = binding.pager.adapter
                if (currentAdapter != null) {
                    (currentAdapter as FragmentListPagerAdapter).removeAllFragments()
                    currentAdapter.fragments.clear()
                    currentAdapter.notifyDataSetChanged()
                    binding.pager.adapter = null
                }

                // 设置新的 Tab 和 Adapter
                setupTabs(it)

                // 保存分类数据
                saveCircleData(circleTypes = it)
            }

            // Both indicators are finished even when the emitted value is null, so a failed
            // request still stops the spinner.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // Reads the same cache key that saveCircleData writes. The default is an empty
        // CacheDataPaiKe in JSON, so a first launch parses to empty lists and builds no tabs.
        var requestDataCache by DataCache(MyApp.context!!, "SHARE_REQUEST_DATA_CIRCLEINDEX", Gson().toJson(
            CacheDataPaiKe(arrayListOf(), arrayListOf())))
        val data = Gson().fromJson(requestDataCache, CacheDataPaiKe::class.java)
        if (data != null) {
            // 恢复分类
            if (!data.circleTypes.isNullOrEmpty()) {
                setupTabs(data.circleTypes)
            }
            if (!data.goodCircles.isNullOrEmpty()) {
                data.goodCircles!!
            }
        }

        // 监听优质拍客数据并缓存
        getCircleVm().goodCircleList.observe(this@PaiKeFragment) { it ->
                it?.let { saveCircleData(goodCircles = it)
            }
        }

        // 启动请求
         getCircleVm().getCircleType()
         // Both results come back through the two observers above, which update the UI and the
         // cache. Cached tabs are shown until the new types arrive.
         getCircleVm().getGoodCircleList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful publish, the fragment at pager.currentItem is reloaded with true.
        // This assumes every page in the adapter is a CircleFragment.
        if (requestCode == publishRequestCode && resultCode == Activity.RESULT_OK) {
            val currentFragment = binding.pager.adapter
                ?.let { adapter ->
                    (adapter as FragmentListPagerAdapter)
                        .fragments
                        ?.get(binding.pager.currentItem)
                }
            (currentFragment as CircleFragment?)?.loadCircles(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

     /**
      * Builds the tab list. With 3 types from the server, it creates 4 entries: "全部" at index 0,
      * followed by the 3 types in order. Each type must carry a non-null guid, or the !! throws.
      * Tab views and pager pages are only created when the pager has no adapter. The two listeners
      * are added on every call.
      */
     fun setupTabs(tabs: List<NewsTypeInfo>?) {
             tabs ?: return
             val tabData = ArrayList<PaiKeType>()
             tabData.add(PaiKeType("全部", "", CircleFragment.newInstance("")))
             tabs.forEach { tab ->
                 tabData.add(PaiKeType(tab.name ?: "", tab.guid, CircleFragment.newInstance(tab.guid!!)))
             }

             // 只有当 adapter 为 null 时才初始化 Tab 和 Adapter
             if (binding.pager.adapter == null) {
                 // Clears the old tab views so that tab positions line up with pager page indices
                 // again.
                 binding.tabLayout.removeAllTabs() // 清空 Tab 布局
                 val fragments = ArrayList<Fragment>()
                 val adapter = FragmentListPagerAdapter(fragments, childFragmentManager)

                 tabData.forEachIndexed { index, item ->
                     // 设置自定义 Tab 视图
                     val tab = binding.tabLayout.newTab()
                     val tabV = TextView(requireContext())
                     // 第一个 Tab 使用选中颜色
                     val isSelected = index == 0
                     // Index 0 starts in the highlight colour because the pager opens on the first
                     // page. The listeners then recolour tabs as the selection changes.
                     tabV.setTextColor(if (isSelected) parseColor("#FFE22315") else getColorCompat(R.color.gray_66))
                     tabV.gravity = Gravity.CENTER
                     // The refresh listeners read this tag back to decide which list the EventBus
                     // message is for.
                     tabV.tag = item.guid
                     tabV.textSize = 14f
                     tabV.text = item.title
                     // Pads the tab label by 10dp horizontally and 2dp vertically.
                     tabV.setPadding(DensityUtil.dpToPx(requireContext(), 10), DensityUtil.dpToPx(requireContext(), 2), DensityUtil.dpToPx(requireContext(), 10), DensityUtil.dpToPx(requireContext(), 2))
                     // The 15dp argument is passed to selectorDrawable together with the white and
                     // tinted colours.
                     tabV.background = selectorDrawable(requireContext(), getColorCompat(R.color.white), parseColor("#1AE22315"), DensityUtil.dpToPx(requireContext(), 15))
                     tab.setCustomView(tabV)
                     binding.tabLayout.addTab(tab)

                     // 同步添加 Fragment
                     fragments.add(item.fragment)
                 }

                 // 关联 Adapter
                 binding.pager.adapter = adapter
                 // 离屏页数设为全部 Fragment 数量
                 binding.pager.offscreenPageLimit = adapter.fragments?.size ?: 0
             }

             // Tab 选中监听
             binding.tabLayout.addOnTabSelectedListener(PaiKeTabSelectedListener(this@PaiKeFragment))

             // ViewPager 切换监听
             binding.pager.addOnPageChangeListener(PaiKeTabPageListener(this@PaiKeFragment))

         }


    /**
     * The types and the good-circle list are fetched again when there is no adapter or the adapter
     * holds no fragments.
     */
    fun refreshIfEmpty() {
        // 没有已加载的页面时重新请求数据
        val hasFragments = binding.pager.adapter
            ?.let { it as FragmentListPagerAdapter }
            ?.fragments
            ?.isNotEmpty() == true
        if (!hasFragments) {
             getCircleVm().getCircleType()
             getCircleVm().getGoodCircleList()
        }
    }

    /**
     * Any EventMessage with the circle refresh-finished tag ends both the refresh and load-more
     * indicators. Other tags are ignored.
     */
    @Subscribe
    fun onMessageEvent(eventMessage: EventMessage) {
        when (eventMessage.tag) {
            "EVENT_MESSAGE_CIRCLE_REFRESH_FINISH"->{
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    fun getCircleVm(): CircleVm = circleVmLazy.value

    /**
     * Users who are not logged in get a toast instead of the editor. Publishing is otherwise
     * started for a result so the current list can reload.
     */
    private fun openPublishEditor() {
        if(!MyApp.isLoggedIn()){
            showToast(requireContext(), "请登录后发表拍客")
            return
        }
        startActivityForResult(Intent(getContext(), CircleEditActivity::class.java), publishRequestCode)
    }

    /**
     * Performs a read-modify-write on the shared cache entry. An argument left null keeps its
     * cached value, so saving only goodCircles keeps the cached types, and the reverse also holds.
     */
    private fun saveCircleData(
        circleTypes: List<NewsTypeInfo>? = null,
        goodCircles: List<CircleInfo>? = null
    ) {
        var requestDataCache by DataCache(MyApp.context!!, "SHARE_REQUEST_DATA_CIRCLEINDEX", Gson().toJson(
            CacheDataPaiKe(
                arrayListOf(), arrayListOf()
            )))

        val cacheData = Gson().fromJson(requestDataCache, CacheDataPaiKe::class.java)
        if (circleTypes != null) {
            cacheData.circleTypes = circleTypes
        }
        if (goodCircles != null) {
            cacheData.goodCircles = goodCircles
        }
        // Assigning through the DataCache delegate is what writes the merged JSON back under the
        // same key.
        requestDataCache = Gson().toJson(cacheData)
    }
}
