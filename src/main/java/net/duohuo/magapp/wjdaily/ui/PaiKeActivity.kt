/*
 * Shows a screen of circle posts: a row of featured post cards at the top and a tab pager with one
 * CircleFragment per category below it. Two LiveData streams from CircleVm drive the screen. The
 * category list rebuilds the tabs, and the featured list rebuilds the card row. Each result is
 * also merged into a JSON cache through updateCache, and that cache is replayed when the featured
 * list comes back null. EventBus refresh-finish messages stop the pull-to-refresh animation, and a
 * successful publish reloads the visible tab.
 */
package net.duohuo.magapp.wjdaily.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.binding.TabbedRefreshBinding
import app.binding.ItemCircleGoodCardBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.scwang.smart.refresh.header.ClassicsHeader

import java.util.ArrayList

import net.duohuo.magapp.wjdaily.CacheDataPaiKe
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.PaiKeType
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.FragmentListPagerAdapter
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.selectorDrawable
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PaiKeActivity : BaseActivity<ViewBinding>() {

    // 分类和精华拍客的JSON缓存
    private var requestDataCache: String by
        DataCache(
            MyApp.context!!,
            "SHARE_REQUEST_DATA_CIRCLEINDEX",
            Gson().toJson(
                CacheDataPaiKe(
                    ArrayList(),
                    ArrayList()
                )
            )
        )
    private val circleVm: CircleVm by lazy { ViewModelProvider(this)[CircleVm::class.java] }
    /**
     * This one adapter instance is reused each time the tabs are rebuilt, and setupTabs appends
     * fragments to its list. Tab position i and adapter.fragments[i] therefore stay aligned.
     */
    val adapter: FragmentListPagerAdapter by lazy { FragmentListPagerAdapter(ArrayList<Fragment>(), supportFragmentManager) }
    /**
     * Shared by startPublish and onActivityResult so that only a result from the publish screen
     * triggers a reload.
     */
    private val requestCode = 1
    /**
     * Card backgrounds cycle through these five pairs by index, so the sixth card reuses the first
     * pair.
     */
    private val colorPairs = listOf(
        intArrayOf(parseColor("#DDD2F4"), parseColor("#F5F2FF")), // 浅紫渐变
        intArrayOf(parseColor("#B4D3FF"), parseColor("#EEF4FF")),   // 浅蓝渐变
        intArrayOf(parseColor("#FFD1BE"), parseColor("#FFF2E7")), // 浅橙渐变
        intArrayOf(parseColor("#D6F2BE"), parseColor("#ECF7E3")),  // 浅绿渐变
        intArrayOf(parseColor("#FCCDCE"), parseColor("#FFE9E8"))   // 浅粉渐变
    )

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf<BaseVm>(circleVm)
    }

    override fun createBinding(): ViewBinding {
        return TabbedRefreshBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration here is paired with unregister in onDestroy; onMessageEvent receives
        // nothing before this call or after that one.
        EventBus.getDefault().register(this)

        applySystemBarColors(
            getColorCompat(this, R.color.bg_white),
            !isNightMode()
        )

        getWindow().setNavigationBarColor(getColorCompat(this, R.color.bg_white))

        val binding = binding as TabbedRefreshBinding
        binding.searchBar.root.setBackgroundColor(getColorCompat(this, R.color.bg_white))
        binding.searchBar.title.text = "拍客达人"
        binding.searchBar.icon.setImageResource(R.drawable.icon_add_new)
        binding.searchBar.icon.clickWithTrigger {
            startPublish(this)
        }
        binding.titleText.clickWithTrigger {
            startActivity(Intent(this, GoodCircleListActivity::class.java))
        }
        binding.iconImage.clickWithTrigger {
            startPublish(this)
        }
        binding.rootView.setBackgroundColor(getColorCompat(this, R.color.point_bg))

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this));
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull-down refresh is handled by PaiKeLoadListener. The spinner is stopped only by
        // onMessageEvent, not by the listener itself.
        binding.refreshLayout.setOnRefreshListener(PaiKeLoadListener(this, binding))
        binding.refreshLayout.setOnLoadMoreListener(PaiKeRefreshListener(this, binding))

        //获取拍客的数据字典
        circleVm.newsDics.observe(this) { newsTypes ->
            newsTypes?.let {
                setupTabs(newsTypes)
                updateCache(
                    this,
                    newsTypes,
                    null
                )
            }
        }

        //获取精华拍客
        circleVm.goodCircleList.observe(this) { goodCircles ->
            goodCircles?.let {
                updateCache(
                    this,
                    null,
                    goodCircles
                )
                showGoodCircles(goodCircles)
            }?:run {
                // 没有数据时使用缓存
                Gson().fromJson(requestDataCache, CacheDataPaiKe::class.java)?.let {
                    if (it.circleTypes.isNullOrEmpty().not()) {
                        setupTabs(it.circleTypes)
                    }
                    if(it.goodCircles.isNullOrEmpty().not()){
                        showGoodCircles(it.goodCircles!!)
                    }
                }
            }
        }

        //获取精华拍客
        circleVm.getGoodCircleList()
        //刷新拍客的分类Tab
        circleVm.getCircleType()
    }

    /**
     * A null list leaves the existing tabs untouched. Otherwise it always produces a leading "全部"
     * tab with an empty guid, followed by one tab per category in list order. For example, three
     * categories give four tabs, four fragments and an offscreen limit of four.
     */
    private fun setupTabs(mData: List<NewsTypeInfo>?) {
        if (mData == null) {
            return ;
        }
        val binding = binding as TabbedRefreshBinding
        // The old adapter's fragments are removed and the pager detached first, because the tabs
        // are appended to the same shared adapter list. Without this, each new dictionary result
        // would stack a second set of tabs and fragments onto the old ones.
        if (binding.pager.adapter != null) {
            (binding.pager.adapter as FragmentListPagerAdapter).removeAllFragments()
            (binding.pager.adapter as FragmentListPagerAdapter).fragments.clear()
            (binding.pager.adapter as FragmentListPagerAdapter).notifyDataSetChanged()
            binding.pager.adapter = null
        }
        val list: MutableList<PaiKeType> = ArrayList()
        list.add(PaiKeType("全部", "", CircleFragment.newInstance("")))
        mData?.forEach {
            list.add(
                PaiKeType(
                    it.name ?: "",
                    it.guid,
                    CircleFragment.newInstance(it.guid!!)
                )
            )
        }
        binding.tabLayout.removeAllTabs()
        list.forEachIndexed { index, item ->
            val tab = binding.tabLayout.newTab()
            tab.setCustomView(
                TextView(this).apply {
                    gravity = Gravity.CENTER
                    this.textSize = 14f
                    //第一个Tab默认选中，文字显示红色
                    this.setTextColor(if (index == 0) parseColor("#FFE22315") else getColorCompat(this@PaiKeActivity,R.color.normal_text))
                    this.text = item.title
                    this.setPadding(
                        DensityUtil.dpToPx(
                            this@PaiKeActivity,
                            10
                        ), DensityUtil.dpToPx(this@PaiKeActivity, 2), DensityUtil.dpToPx(
                            this@PaiKeActivity,
                            10
                        ), DensityUtil.dpToPx(this@PaiKeActivity, 2)
                    )
                    this.background = selectorDrawable(
                        this@PaiKeActivity,
                        getColorCompat(this@PaiKeActivity, R.color.color_tab_bg),
                        parseColor("#1AE22315"),
                        DensityUtil.dpToPx(this@PaiKeActivity, 15)
                    )
                }
            )
            // Only the first tab added is selected, which matches the red text given to index 0.
            binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
            adapter.fragments.add(item.fragment)
        }
        binding.pager.adapter = adapter
        // Keeping every page alive means switching tabs does not recreate fragments. It also lets
        // onActivityResult find the current fragment by index.
        binding.pager.offscreenPageLimit = adapter.fragments.size
        val pagerTabStrip = binding.tabLayout
        pagerTabStrip.addOnTabSelectedListener(PaiKeTabSelectedListener(this))
        binding.pager.addOnPageChangeListener(PaiKePageChangeListener(this))
        return ;
    }

    /**
     * Discards any earlier cards and builds a fresh container, one card per post. A plain
     * LinearLayout defaults to horizontal orientation, so the cards sit side by side, each 108dp
     * wide with a 9dp end margin.
     */
    private fun showGoodCircles(circleInfos: List<CircleInfo>) {
        val binding = binding as TabbedRefreshBinding
        binding.scrollView.removeAllViews()
        val container = LinearLayout(this)
        binding.scrollView.addView(container)
        container.removeAllViews()
        val dp8 = DensityUtil.dpToPx(this, 8).toFloat()
        val dp6 = DensityUtil.dpToPx(this, 6).toFloat()
        val dp4 = DensityUtil.dpToPx(this, 4f)
        circleInfos.forEachIndexed { index, circleInfo ->
            val bind = ItemCircleGoodCardBinding.inflate(layoutInflater, null, false)
            container.addView(bind.root)
            bind.root.setPadding(dp4, dp4, dp4, dp4)
            bind.root.setLayoutParams(
                LinearLayout.LayoutParams(
                    DensityUtil.dpToPx(this, 108f),
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    this.marginEnd = DensityUtil.dpToPx(this@PaiKeActivity, 9)
                }
            )
            bind.picLayout.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 68f)))

            bind.root.setBackground(
                CommonUtil
                    .createGradientDrawable(
                        colorPairs[index % colorPairs.size],
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        dp8,
                    )
            )
            bind.praiseView.setBackground(
                CommonUtil.createCornerRadiiDrawable(
                    parseColor("#66000000"),
                    dp8,
                    0f,
                    0f,
                    dp8
                )
            )
            bind.praiseView.text = circleInfo.liked.toString()
            // A null avatar URL is loaded as an empty string and ends on the default avatar image.
            Glide.with(bind.avatarView)
                .load(circleInfo.pic ?: "")
                .placeholder(R.drawable.img_default_avatar)
                .error(R.drawable.img_default_avatar)
                .into(bind.avatarView)
            bind.nameView.setText(displayText(circleInfo.name))
            bind.contentView.setText(displayText(circleInfo.msgContent))
            // 优先使用视频封面，否则取第一张图片
            val picUrl: String? = if (circleInfo.videothum.isNullOrEmpty().not()) {
                circleInfo.videothum
            } else {
                if (circleInfo.pics?.contains(",") == true) {
                    circleInfo.pics?.split(",")?.get(0)
                } else {
                    circleInfo.pics
                }
            }
            Glide.with(bind.picView)
                .load(picUrl ?: "")
                .placeholder(R.drawable.img_default_pic)
                .error(R.drawable.img_default_pic)
                .transform(CenterCrop(), RoundedCorners(dp6.toInt()))
                .into(bind.picView)
            bind.root.clickWithTrigger {
                // The card opens the post by its guid and throws if that guid is null.
                val pairs = arrayOf<Pair<String, Any?>>("CIRCLE_GUID" to circleInfo.guid!!)
                val intent = Intent(this, SingleCircleActivity::class.java)
                putExtraPairs(intent, pairs)
                startActivity(intent)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must match the one startPublish used, and the publish screen must
        // report RESULT_OK.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // 发布成功后刷新当前拍客列表
            val currentFragment = adapter.fragments[(binding as TabbedRefreshBinding).pager.currentItem]
            (currentFragment as CircleFragment).loadCircles(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onMessageEvent(eventMessage: EventMessage) {
        // Only this tag ends both the refresh and load-more animations; other tags are ignored.
        if (eventMessage.tag.equals("EVENT_MESSAGE_CIRCLE_REFRESH_FINISH")) {
            val binding = binding as TabbedRefreshBinding
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
    }

    companion object {

        /**
         * Reads the stored JSON, replaces only the lists that are non-null and writes the whole
         * object back. The categories and featured results can therefore arrive separately without
         * erasing each other. For example, a categories update passes null goodCircles, so the
         * cached posts are kept.
         */
        private fun updateCache(
            activity: PaiKeActivity,
            circleTypes: List<NewsTypeInfo>?,
            goodCircles: List<CircleInfo>?
        ) {
            val g = Gson();
            val mCacheData = g.fromJson(
                activity.requestDataCache, CacheDataPaiKe::class.java
            )

            val gson = Gson();
            if (circleTypes != null) {
                mCacheData.circleTypes = circleTypes
            }
            if (goodCircles != null) {
                mCacheData.goodCircles = goodCircles
            }
            val data = gson.toJson(mCacheData)
            activity.requestDataCache = data
        }

        /**
         * Logged-out users get a toast and nothing is opened. Otherwise the editor starts with the
         * activity's request code, so a successful publish comes back to onActivityResult.
         */
        private fun startPublish(activity: PaiKeActivity) {
            if (MyApp.isLoggedIn().not()) {
                activity.showToast("请登录后发表拍客")
            } else {
                activity.startActivityForResult(Intent(activity, CircleEditActivity::class.java), activity.requestCode)
            }
        }

    }
}
