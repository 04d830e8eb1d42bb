/*
 * Shows one news type's page: a collapsing header with icon, name and a follow button, over a tab
 * bar tied to a ViewPager of WjNoNewsFragment pages. The type arrives as a serialized "info" extra
 * and is read lazily. onCreate first styles the header and wires the tabs and pages to follow each
 * other. It then observes newsVm.newsDics to build the pages and attentionVm.attentionStatus to
 * restyle the follow button. Only after all observers are attached does it ask both view models to
 * load by the type's guid.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.binding.CollapsingHeaderBinding
import app.binding.UserCardBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.adapter.FragmentListPagerAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView
import net.duohuo.magapp.wjdaily.ui.fragment.WjNoNewsFragment
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.AttentionVm
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class WjNoDetailActivity : BaseActivity<ViewBinding>() {

    /**
     * Read on first access; the cast throws if the extra is absent or is not a NewsTypeInfo.
     */
    val newsTypeInfo: NewsTypeInfo by lazy {
        (intent.getSerializableExtra("info") as NewsTypeInfo)
    }

    val newsVm: NewsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }

    /**
     * Only newsVm is listed here; attentionVm is created on its own below.
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(newsVm)

    val attentionVm: AttentionVm by lazy { ViewModelProvider(this).get(AttentionVm::class.java) }

    companion object {}

    // Inflates the layout and binds its required child views
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_wjno_detail, null, false)
        // Each step sets id before its lookup, so when a lookup returns null the nested checks
        // fall through with id still naming that view, and the exception below reports the first
        // missing one.
        var id = R.id.appBarLayout
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appBar != null) {
            id = R.id.attentionView
            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleView != null) {
                id = R.id.coordinator
                val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, id)
                if (coordinatorLayout != null) {
                    id = R.id.filterTypeLayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                    if (tabLayout != null) {
                        id = R.id.iconView
                        val iconView = ViewBindings.findChildViewById<CircleImageView>(view, id)
                        if (iconView != null) {
                            id = R.id.nameView
                            val subtitleView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (subtitleView != null) {
                                id = R.id.titleLayout
                                val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                                if (toolbarView != null) {
                                    // The title layout is bound as a nested UserCardBinding; its
                                    // name view is later used as the toolbar title.
                                    val toolbar = UserCardBinding.bind(toolbarView)
                                    id = R.id.topLayout
                                    val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                    if (headerLayout != null) {
                                        id = R.id.viewPager
                                        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, id)
                                        if (viewPager != null) {
                                            // The layout root must be a RelativeLayout, or this
                                            // cast throws ClassCastException.
                                            return CollapsingHeaderBinding(
                                                view as RelativeLayout, appBar, titleView, coordinatorLayout,
                                                tabLayout, iconView, subtitleView, toolbar, headerLayout, viewPager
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
        // Turns the failing id into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight(true)
        // binding is cast to CollapsingHeaderBinding throughout, which matches the only type
        // createBinding returns. The toolbar title starts fully transparent and carries the same
        // name as the header subtitle.
        addStatusBarPadding((binding as CollapsingHeaderBinding).toolbar.root as ViewGroup)
        (binding as CollapsingHeaderBinding).toolbar.name.alpha = 0f

        (binding as CollapsingHeaderBinding).toolbar.name.text = newsTypeInfo.name
        (binding as CollapsingHeaderBinding).headerLayout.layoutParams.height = DensityUtil.dpToPx(this, 194f) // Adjust height
        // A null icon URL is replaced by an empty string; the launcher icon serves as placeholder
        // and as error image.
        val iconView = (binding as CollapsingHeaderBinding).avatarView
        Glide.with(iconView).load(newsTypeInfo.icon ?: "")
            .placeholder(R.mipmap.ic_launcher_wjdaily)
            .error(R.mipmap.ic_launcher_wjdaily)
            .into(iconView)
        (binding as CollapsingHeaderBinding).subtitleView.text = newsTypeInfo.name
        (binding as CollapsingHeaderBinding).titleView.text = "关注"
        (binding as CollapsingHeaderBinding).titleView.background = CommonUtil.createRoundedDrawable(
            getColorCompat(R.color.colorPrimary),
            DensityUtil.dpToPx(this, 15).toFloat()
        )

        (binding as CollapsingHeaderBinding).titleView.clickWithTrigger {
            // Acts only when logged in and once a follow status has arrived. A positive status
            // counts as followed, so a tap removes the follow; zero or less adds it. guid!! throws
            // if the type has no guid. In every other case, including a status not yet loaded, the
            // login toast is shown.
            if (MyApp.isLoggedIn() && attentionVm.attentionStatus.value != null) {
                if ((attentionVm.attentionStatus.value ?: 0) > 0) {
                    attentionVm.delAttention(newsTypeInfo.guid!!)
                } else {
                    attentionVm.addAttention(newsTypeInfo.guid!!)
                }
            } else {
                showToast("请登录后操作")
            }
        }
        (binding as CollapsingHeaderBinding).appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // the articles themselves are listed by each page's WjNoNewsFragment
        newsVm.newsList.observe(this) { }
        (binding as CollapsingHeaderBinding).viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe selects the matching tab. That fires onTabSelected below, which sets the
            // pager to the page it already shows, so the two listeners stop there.
            override fun onPageSelected(position: Int) {
                (binding as CollapsingHeaderBinding).tabLayout.selectTab(
                    (binding as CollapsingHeaderBinding).tabLayout.getTabAt(position),
                    true
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        (binding as CollapsingHeaderBinding).tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab falls back to page 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (binding as CollapsingHeaderBinding).viewPager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Builds one tab and one WjNoNewsFragment per entry, passing the entry's guid as "itemId".
        // Tab i and page i line up because both are added in list order. info!! throws on a null
        // value.
        newsVm.newsDics.observe(this) { info ->
            val fragments: MutableList<Fragment> = ArrayList()
            // An empty list still gets a single page, fed with this news type's own guid.
            if (info!!.isEmpty()) {
                val tab = (binding as CollapsingHeaderBinding).tabLayout.newTab().apply {
                    text = "全部文章" // Default tab name for empty list
                }
                (binding as CollapsingHeaderBinding).tabLayout.addTab(tab)
                val guid = newsTypeInfo.guid!!
                val fragment = WjNoNewsFragment().apply {
                    arguments = Bundle().apply {
                        putString("itemId", guid)
                    }
                }
                fragments.add(fragment)
            } else {
                info.forEach {
                    val newTab = (binding as CollapsingHeaderBinding).tabLayout.newTab().apply {
                        text = it.name
                    }
                    (binding as CollapsingHeaderBinding).tabLayout.addTab(newTab)
                    // Throws if an entry has no guid.
                    val guid = it.guid!!
                    val fragment = WjNoNewsFragment().apply {
                        arguments = Bundle().apply {
                            putString("itemId", guid)
                        }
                    }
                    fragments.add(fragment)
                }
            }


            // offscreenPageLimit equals the page count, so every page is kept once created; for
            // example, 5 entries keep all 5 fragments alive.
            val adapter =
                FragmentListPagerAdapter(fragments, supportFragmentManager)

            (binding as CollapsingHeaderBinding).viewPager.adapter = adapter
            (binding as CollapsingHeaderBinding).viewPager.offscreenPageLimit = fragments.size
        }
        // A positive status shows "已关注" on a translucent white pill. Zero or less restores "关注" on
        // the primary color with the same 15dp radius set at start. status!! throws on a null
        // value.
        attentionVm.attentionStatus.observe(this) { status ->
            if (status!! > 0) {
                (binding as CollapsingHeaderBinding).titleView.text = "已关注"
                (binding as CollapsingHeaderBinding).titleView.background =
                    CommonUtil.createRoundedDrawable(parseColor("#3fffffff"), DensityUtil.dpToPx(this, 15).toFloat())
            } else {
                (binding as CollapsingHeaderBinding).titleView.text = "关注"
                (binding as CollapsingHeaderBinding).titleView.background =
                    CommonUtil.createRoundedDrawable(
                        getColorCompat(R.color.colorPrimary),
                        DensityUtil.dpToPx(this, 15).toFloat()
                    )
            }
        }

        // With no guid, neither load is requested, so no tabs appear and the status stays null.
        newsTypeInfo.guid?.let {
            newsVm.loadNewsDic(it)
            attentionVm.fetchAttentionStatus(it)
        }
    }
}
