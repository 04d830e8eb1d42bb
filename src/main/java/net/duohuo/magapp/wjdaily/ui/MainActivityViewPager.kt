/*
 * Deprecated host activity that pages five tab fragments in a ViewPager under a hand-built bottom
 * bar and plays a live radio stream driven by EventBus messages. onCreate registers for events,
 * builds one item per tab, reuses fragments restored under the tab's name or creates new ones, and
 * opens on the third page on a fresh start. onEventMessage opens, closes or toggles the stream and
 * keeps the floating control's icon and visibility in step; onDestroy unregisters.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.VideoPagerBinding
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.FragmentListPagerAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.custom.FloatingView
import net.duohuo.magapp.wjdaily.vm.BaseVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("滑动主页，弃用")
class MainActivityViewPager : BaseActivity<VideoPagerBinding>() {
	
	override fun getViewModels(): Array<BaseVm>? = null
	
	val tabs: List<MainTab> by lazy {
		listOf(
			MainTab.GOVCLOUD,
			MainTab.RONGSEND,
			MainTab.INDEX,
			MainTab.PAIKE,
			MainTab.PERSONAL
		)
	}
	
	val floatingView: FloatingView by lazy {
		// The floating control's buttons call the handler directly instead of posting through
		// EventBus; the first pauses or resumes, the second closes.
		FloatingView(this, { onEventMessage(EventMessage("EVENT_MESSAGE_PAUSE_RADIO")) }, {
			onEventMessage(EventMessage("EVENT_MESSAGE_CLOSE_RADIO"))
		}).apply { setUp() }
	}
	
	private val fragmentAdapter by lazy { FragmentListPagerAdapter(ArrayList(), supportFragmentManager) }
	
	override fun createBinding() = VideoPagerBinding.inflate(layoutInflater)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBus.getDefault().register(this)
		
		applySystemBars(!isNightMode(), getColorCompat(R.color.white))
		
		val firstCreate = savedInstanceState == null
		
		// 设置底部切换栏
		tabs.forEachIndexed { index, tab ->
			with(binding.contentLayout) {
				setBackgroundColor(getColorCompat(R.color.white))
				
				val tabItem = LinearLayout(context).apply {
					// Zero width with weight 1 gives each tab item an equal share of the bar.
					layoutParams =
						LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
							weight = 1f
						}
					orientation = LinearLayout.VERTICAL
					gravity = Gravity.CENTER_HORIZONTAL
					
					// 图标
					addView(
						ImageView(context).apply {
							setImageResource(tab.resId)
						}
					)
					
					// 标题
					if (tab != MainTab.INDEX)
						// The INDEX tab shows only its icon, with no title.
						addView(
							TextView(context).apply {
								textSize = 10.5f
								layoutParams = LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT
								).apply {
									topMargin = context.dpToPx(2)
								}
								text = tab.title
								setTextColor(getColorCompat(R.color.tabUnSelect))
							}
						)
				}
				
				addView(tabItem)
				// Stored on the enum constant, so other code can reach the item through the tab.
				tab.view = tabItem
				
				// 按钮点击事件
				tabItem.setOnClickListener(MainTabClickListener(this@MainActivityViewPager, index, tab))
				
				// Fragment
				val fragment =
					supportFragmentManager.findFragmentByTag(tab.name)
				
				// After recreation the fragment manager has restored the fragment under the tab
				// name, so it is reused instead of being duplicated; otherwise initFragment must
				// set tab.fragment, since the adapter line asserts it is non-null.
				if (fragment == null) {
					tab.initFragment()
				} else {
					tab.fragment = fragment
				}
				
				fragmentAdapter.fragments.add(tab.fragment!!)
			}
		}
		
		// 设置ViewPager
		binding.viewPagerVideo.apply {
			// Five matches the tab count, so no page is destroyed while swiping.
			offscreenPageLimit = 5
			adapter = fragmentAdapter
		}
		
		if (firstCreate) {
			with(binding.viewPagerVideo) {
				// Index 2 is INDEX in the tab list; on restore the pager keeps its saved page.
				currentItem = 2
			}
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMessage(eventMessage: EventMessage) {
		when (eventMessage.tag) {
			"EVENT_MESSAGE_OPEN_RADIO" -> {
				floatingView.visibility = View.VISIBLE
				binding.videoPlayer.setUp(
					"https://radio.example/live/radio_channel_92.m3u8?auth_key=YOUR_AUTH_KEY&extra_key=YOUR_EXTRA_KEY",
					false,
					""
				)
				binding.videoPlayer.startAfterPrepared()
				// The stop icon shows while playing and the start icon while stopped.
				floatingView.pauseView.setImageResource(R.drawable.float_radio_stop)
			}
			"EVENT_MESSAGE_CLOSE_RADIO" -> {
				GSYVideoManager.releaseAllVideos()
				floatingView.visibility = View.GONE
			}
			"EVENT_MESSAGE_PAUSE_RADIO" -> {
				// Pausing releases the player completely, so resuming sets the stream up again
				// instead of continuing.
				if (binding.videoPlayer.isInPlayingState) {
					GSYVideoManager.releaseAllVideos()
					floatingView.pauseView.setImageResource(R.drawable.float_radio_start)
				} else {
					binding.videoPlayer.setUp(
						"https://radio.example/live/radio_channel_92.m3u8?auth_key=YOUR_AUTH_KEY&extra_key=YOUR_EXTRA_KEY",
						false,
						""
					)
					binding.videoPlayer.startAfterPrepared()
					floatingView.pauseView.setImageResource(R.drawable.float_radio_stop)
				}
			}
		}
	}
	
	companion object {
		const val DEFAULT_TAB_INDEX = 0
	}
}
