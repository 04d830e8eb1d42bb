package net.duohuo.magapp.wjdaily.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import net.duohuo.magapp.wjdaily.CacheDataRongMedia
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UnReadMsgCount
import net.duohuo.magapp.wjdaily.WeatherViewInfo
import net.duohuo.magapp.wjdaily.adapter.FragmentListPagerAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Top news screen: a tab per menu entry, each backed by a child fragment in the pager, with a
 * saved menu list drawn before the network one arrives.
 */
class RongSendFragment : BaseFragment() {
    override val binding get() = viewBinding as TabPagerBinding

    private val smallVideoHelper: GSYVideoHelper by lazy {
        GSYVideoHelper(context)
    }

    // Cached menu list, used to show the tabs before the network response arrives
    private var requestDataCache by DataCache(
        MyApp.context!!,
        "SHARE_REQUEST_DATA_RONGMEDIA",
        Gson().toJson(
            CacheDataRongMedia(
                menuList = arrayListOf()
            )
        )
    )

    val newsVm by lazy {
        ViewModelProvider(this)[NewsVm::class.java]
    }


    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(
            newsVm,
        )
    }


    override fun initViews() {
        applyBindingStatusBarPadding()
        binding.rightIcon.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_CODE_QRCODE"))
        }
        binding.leftIcon.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER"))
        }
        binding.divider.background=CommonUtil.createOvalDrawable(getColorCompat(R.color.news_bottom_touch_color))

        binding.headerLayout.background=CommonUtil.createRoundedDrawable(getColorCompat(R.color.common_bg),requireContext().dpToPx(20))


        binding. headerLayout.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_SEARCH_NEWS"))
        }

        // Placeholder until a WeatherViewInfo event sets the temperature.
        binding.titleView.text = "-°"
        newsVm.newsDics.observe(this) { list ->
            if (list!!.isNotEmpty()) {
                // setupTabs only installs an adapter when none is set, so the old one is emptied
                // and detached here to let the new list build fresh pages.
                if (binding.viewPager.adapter != null) {
                    val adapter = binding.viewPager.adapter as FragmentListPagerAdapter
                    adapter.removeAllFragments()
                    adapter.fragments.clear()
                    adapter.notifyDataSetChanged()
                    binding.viewPager.adapter = null
                }
                setupTabs(list)
                val requestResult = Gson().fromJson<CacheDataRongMedia>(
                    requestDataCache,
                    CacheDataRongMedia::class.java
                )
                // Gson yields null when the stored text holds no JSON; in that case the new list
                // is not saved.
                if (requestResult != null) {
                    requestDataCache = Gson().toJson(requestResult.apply {
                        menuList = list
                    })
                }
            }
        }
        // The saved menu is drawn before loadNewsDic runs, so tabs show at once; the observer
        // above replaces them once the list loads.
        val requestResult = Gson().fromJson<CacheDataRongMedia>(
            requestDataCache,
            CacheDataRongMedia::class.java
        )
        // The default cache holds an empty menuList, so on first launch no tabs appear until the
        // network list arrives.
        if (requestResult != null && !requestResult.menuList.isNullOrEmpty()) {
            setupTabs(requestResult.menuList!!)
        }

        newsVm.loadNewsDic(null, null, "1")
    }



    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private var hasShown = false
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A negative playPosition means nothing is playing. Only videos tagged "NEWS_PLAY" are
        // released, and not while in full screen.
        if (hidden && GSYVideoManager.instance().playPosition >= 0) {
            val currentPlayPosition = GSYVideoManager.instance().playPosition
            if (GSYVideoManager.instance()
                    .playTag == "NEWS_PLAY"
            ) {
                if (GSYVideoManager.isFullState(activity)) {
                    return
                }
                GSYVideoManager.releaseAllVideos()
            }


        }
        if (!hidden && !hasShown) {
            hasShown = true
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }

    @Subscribe
    fun onMessageCntChange(event: UnReadMsgCount) {
        // The dot shows only for a positive unread count.
        binding.divider.visibility =  if(event.unReadCount>0) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscribers write to binding, so registration waits until the view exists;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onWeatherUpdate(event: WeatherViewInfo) {
        binding.closeIcon.setImageResource(event.weatherRes)
        binding.titleView.text = event.temperature

    }


    fun setupTabs(list: List<NewsTypeInfo>) {
        val fragmentList: ArrayList<androidx.fragment.app.Fragment> = ArrayList()

        binding.tabLayout.removeAllTabs()



        list.forEach {
            // The second argument selects only the first tab added.
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(it.name),
                binding.tabLayout.getTabCount() == 0
            )
            // A few fixed guids open their own page types. Any other entry opens ItemNewsFragment,
            // and a null guid there throws at the !!.
            when (it.guid) {

                "c9446bbf-738f-41c8-82a5-78d47272c199", "6666" -> {
                    fragmentList.add(
                        DangJianFragment().apply {
                            arguments = Bundle().apply {
                                putString("itemId", it.guid)
                                putBoolean("isResetMarginTop", false)
                            }
                        }
                    )
                }

                "7777" -> {
                    fragmentList.add(
                        TopicFragment().apply {
                            arguments = Bundle().apply {
                                putString("itemId", it.guid)
                            }
                        }
                    )
                }

                "8888" -> {
                    fragmentList.add(
                        WjNoFragment().apply {
                            arguments = Bundle().apply {
                                putString("itemId", it.guid)
                                putBoolean("isResetMarginTop", false)
                            }
                        }
                    )
                }

                else -> {
                    fragmentList.add(
                        ItemNewsFragment().apply {
                            arguments = Bundle().apply {
                                putString("itemId", it.guid!!)
                            }
                        }
                    )
                }
            }

        }
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = FragmentListPagerAdapter(
                fragmentList,
                childFragmentManager
            )
            // A limit equal to the page count keeps every page alive, so swiping never recreates
            // one.
            binding.viewPager.offscreenPageLimit = fragmentList.size
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab moves the pager to the same page. This does not loop, because
                // the tab is already selected and only onTabReselected fires.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
                if (GSYVideoManager.instance()
                        .playTag == "NEWS_PLAY"
                ) {
                    // Leaving a page pauses a news video so it does not keep playing off screen.
                    GSYVideoManager.onPause()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        binding.tabLayout
            .addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to page 0.
                    binding.viewPager.setCurrentItem(tab?.getPosition() ?: 0, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })



    }
}
