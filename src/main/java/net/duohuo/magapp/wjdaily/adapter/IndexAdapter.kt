/*
 * Feeds a RecyclerView home screen: position 0 is a header with a banner pager and a grid of app
 * shortcuts, and every later position shows one entry of newsList. getItemViewType picks a layout
 * from each NewsInfo's fields, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it by view type. The banner pager adapter is created once, lazily, and
 * refilled through updateBanners, while one shared GSYVideoOptionBuilder is reconfigured for each
 * video row. Shortcut clicks are routed by URL to activities, EventBus messages, mini programs,
 * the onAppClickListener callback or openUrl.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ArticleItemBinding
import app.binding.ItemImageBinding
import app.binding.NewsCardBinding
import app.binding.LayoutIndexHeaderBinding
import app.binding.ItemIndexNewsVideoBinding

import com.android.jsbcmasterapp.governmentservices.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack


import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.openMiniProgram
import net.duohuo.magapp.wjdaily.openNewsDetail
import net.duohuo.magapp.wjdaily.openUrl
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.LiveListActivity
import net.duohuo.magapp.wjdaily.ui.PaiKeActivity
import net.duohuo.magapp.wjdaily.ui.TVActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.WjNoActivity
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.OriginalTagSpan
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import org.greenrobot.eventbus.EventBus

/**
 * Holds newsList, bannerList and appTypes by reference, so callers that change those lists see the
 * effect on the next bind; appTypes is also sorted in place here.
 */
class IndexAdapter(
	context: Context,
	val newsList: MutableList<NewsInfo>,
	private val bannerList: MutableList<BannerInfo>,
	val appTypes: MutableList<NewsTypeInfo>,
	private val onAppClickListener: ((AppChildInfo) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Banner page restored on each header bind; updateBanners sets it back to 0, and it is public
	 * so outside code can store the page the user is on.
	 */
	var currentPage = 0

	private val VIEW_TYPE_VIDEO = 1

	private val VIEW_TYPE_MULTI_IMAGE = 2

	private val VIEW_TYPE_BANNER = 3

	private val VIEW_TYPE_AD = 4

	/**
	 * Built on first access with an empty list and kept for the adapter's lifetime, so the header
	 * reuses one pager adapter across rebinds; a banner click opens its url, and images get 8dp
	 * rounded corners, with a null url loaded as an empty string.
	 */
	private val bannerAdapter: Lazy<ArcImageViewpagerAdapter> = lazy {
		ArcImageViewpagerAdapter(context, ArrayList(), { banner ->
			openUrl(context, banner.url)
		}, { imageView, url ->
			val roundCorner = DensityUtil.dpToPx(context, 8)
			Glide.with(imageView).load(url ?: "")
				.placeholder(R.drawable.error_place)
				.error(R.drawable.error_place)
				.transform(RoundedCorners(roundCorner))
				.into(imageView)
		})
	}

	/**
	 * One builder for all video rows; each bind overwrites the options it sets before calling
	 * build, so nothing set here carries over from a previous item.
	 */
	private val videoOptionBuilder = GSYVideoOptionBuilder()

	/**
	 * Replaces the banner data in both this adapter and the pager adapter, then rebuilds the
	 * pager's pages; the page indicator's count is only set when the header binds, so it reflects
	 * the new size only after position 0 is rebound.
	 */
	fun updateBanners(bannerList: List<BannerInfo>) {
		currentPage = 0
		this.bannerList.clear()
		this.bannerList.addAll(bannerList)
	    bannerAdapter.value.also {  sp ->
		    sp.bannerList.clear()
		    sp.bannerList.addAll(bannerList)
		    // Old page layouts are cleared before initLayouts so the rebuilt set holds only pages
		    // for the new banners.
		    sp.layouts.clear()
		    sp.initLayouts()
		    sp.notifyDataSetChanged()
	    }
    }

	override fun getItemCount(): Int {
		// One extra slot for the header at position 0, so news item i sits at position i + 1; an
		// empty newsList still shows the header.
		return newsList.size + 1
	}

	/**
	 * Rules are checked in order, so a video URL wins over everything else. Example: videourl
	 * empty, thum "a.jpg,b.jpg" gives VIEW_TYPE_MULTI_IMAGE; thum "a.jpg" with guid "advertType"
	 * gives VIEW_TYPE_AD; thum "a.jpg" with any other guid gives 0, the plain news card.
	 */
	override fun getItemViewType(position: Int): Int {
		if (position == 0) {
			return VIEW_TYPE_BANNER
		} else {
			val newsInfo = newsList[position - 1]
			val viewType = when {
				!newsInfo.videourl.isNullOrEmpty() -> VIEW_TYPE_VIDEO
				!newsInfo.thum.isNullOrEmpty() && newsInfo.thum!!.contains(",") -> VIEW_TYPE_MULTI_IMAGE
				newsInfo.guid == "advertType" -> VIEW_TYPE_AD
				else -> 0
			}
			return viewType
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The type is computed again from the data, and every branch also checks the holder's
		// class, so a holder of the wrong kind is left unbound.
		val viewType = getItemViewType(position)
		val context = holder.itemView.context
		if (context == null) return
		when (viewType) {
			VIEW_TYPE_BANNER -> {
				if (holder is BannerViewHolder) {
					val binding = holder.binding
					// 设置Banner的高度
					binding.containerLayout.layoutParams.height = DensityUtil.dpToPx(context, 213f)
					// 设置Adapter
					binding.viewPager.adapter = bannerAdapter.value
					// 设置ViewPagerIndicator的宽度（假设每个indicator小圆点的宽度是10dp）
					binding.indicator.layoutParams.width = DensityUtil.dpToPx(context, 10) * 3
					// 配置ViewPagerIndicator和ViewPager的绑定
					binding.indicator.setViewPager(binding.viewPager, bannerList.size, false)

					// The header can be bound many times, so old shortcut cells are removed first;
					// otherwise each rebind would append another full row of icons.
					binding.contentLayout.removeAllViews()

					// Sorts the caller's list itself by the sort field, so later reads of appTypes
					// see this order too.
					appTypes.run {
						if (size > 1) {
							sortWith(compareBy<NewsTypeInfo> { it.sort })
						}
					}
					for (entity in appTypes) {
						val gridLayout = binding.contentLayout
						// Each shortcut is a vertical cell one fifth of the row wide, with a 50dp
						// icon above a 12sp label.
						with(LinearLayout(gridLayout.context)) {
							// 布局宽度为（屏幕宽度 - 8dp）的五分之一
							val width = (DensityUtil.widthPercent(this.context, 1f) - DensityUtil.dpToPx(this.context, 8)) / 5
							layoutParams = LinearLayout.LayoutParams(
								/* width = */ width,
								/* height = */ LinearLayout.LayoutParams.WRAP_CONTENT,
							)
							gravity = Gravity.CENTER_HORIZONTAL
							orientation = LinearLayout.VERTICAL
							setPadding(0, DensityUtil.dpToPx(this.context, 15), 0, 0)
							// 配置ImageView
							with(ImageView(this.context)) {
								val width = DensityUtil.dpToPx(this.context, 50)
								val height = DensityUtil.dpToPx(this.context, 50)
								layoutParams = LinearLayout.LayoutParams(width, height)
								Glide.with(this).load(entity.icon ?: "").into(this)
								addView(this)
							}
							with(TextView(this.context)) {
								textSize = 12f
								layoutParams = LinearLayout.LayoutParams(
									/* width = */ LinearLayout.LayoutParams.WRAP_CONTENT,
									/* height = */ LinearLayout.LayoutParams.WRAP_CONTENT,
								).apply {
									topMargin = 0
								}
								text = entity.name
								setTextColor(getColorCompat(this.context, R.color.color_333))
								addView(this)
							}
							// 给LinearLayout添加点击监听器
							clickWithTrigger {
								when {
									entity.url == "native://tv" -> this.context.startActivity(
										Intent(
											this.context, TVActivity::class.java
										)
									)

									entity.url == "native://radio" -> {
										EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_RADIO_ACTIVITY"))
									}

									entity.url == "native://wjno" -> this.context.startActivity(
										Intent(
											this.context, WjNoActivity::class.java
										)
									)

									// The health code and bill payment entries are not opened
									// here: they are passed as an AppChildInfo with a fixed URL
									// and lv = 2 to onAppClickListener, and nothing happens when
									// no listener was given.
									entity.url == "native://healthcode" -> onAppClickListener?.invoke(
										AppChildInfo(
											name = entity.name ?: "",
											url = "http://www.jszwfw.gov.cn/jmopen/webapp/html5/jsjkm/index.html",
											lv = 2
										)
									)

									entity.url == "native://paybill" -> {
										onAppClickListener?.invoke(
											AppChildInfo(
												name = entity.name ?: "",
												url = "http://www.jszwfw.gov.cn/jmportal/rd/jf.html",
												lv = 2
											)
										)
									}

									entity.url == "native://movecar" -> {
										openMiniProgram(this.context, "YOUR_MOVECAR_MINI_PROGRAM_ID", null)
									}

									entity.url?.contains("suzhouwanshop") == true -> {
										openMiniProgram(this.context, "YOUR_SHOP_MINI_PROGRAM_ID", null)
									}

									entity.url == "native://more" -> EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_MAIN_CHANGE_TAB_SERVICE"))

									entity.url == "native://paike" -> this.context.startActivity(
										Intent(
											this.context, PaiKeActivity::class.java
										)
									)

									entity.url?.contains("jwj/videolist") == true -> {
										this.context.startActivity(Intent(this.context, LiveListActivity::class.java))
									}

									// Plain web links open in WebActivity with the URL and the
									// entry name (empty if null) as title.
									entity.url?.startsWith("http") == true -> {
										val intent = Intent(
											this.context, WebActivity::class.java
										)
										intent.putExtraPairs("url" to entity.url!!, "title" to (entity.name ?: ""))
										this.context.startActivity(intent)
									}

									else -> openUrl(this.context, entity.url)
								}
							}
							gridLayout.addView(this)
						}
					}
					// Set after the adapter is attached so the pager returns to the stored page
					// instead of the first.
					binding.viewPager.currentItem = currentPage
				}
			}

			0 -> {
				if (holder is NewsViewHolder) {
					val newsInfo = newsList[position - 1]
					val binding = holder.binding
					// 加载图片
					newsInfo.thum?.let { url ->
						binding.imageView.visibility = View.VISIBLE
						Glide.with(binding.imageView).load(url)
							.placeholder(R.drawable.icon_home_news_zw)
							.error(R.drawable.icon_home_news_zw)
							.transform(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(context, 5)))
							.into(binding.imageView)
					} ?: run {
						binding.imageView.visibility = View.GONE
					}
					// 原创稿件在标题前加“原创”标签
					val contentView = binding.contentView
					// When isoriginal is 1 the title gets the two-character tag and a space in
					// front; both spans cover indices 0 to 2, the tag only, so the space and title
					// keep the normal style.
					contentView.text = if (newsInfo.isoriginal != 1) {
						newsInfo.title ?: ""
					} else {
						SpannableString("原创 ${newsInfo.title}").apply {
							setSpan(
								OriginalTagSpan(
									11,
									DensityUtil.dpToPx(contentView.context, 6),
									DensityUtil.dpToPx(contentView.context, 1),
									DensityUtil.dpToPx(contentView.context, 4),
									Color.rgb(209, 64, 47),
									Color.argb(62, 209, 64, 47),
									0
								), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							setSpan(TypefaceSpan("momospace"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
						}
					}
					binding.subtitleView.text = CommonUtil.formatFriendlyDate(newsInfo.showtime)
					binding.titleView.text = newsInfo.source ?: ""
					binding.titleView.visibility = if (newsInfo.source.isNullOrEmpty()) View.GONE  else View.VISIBLE
					// The pinned badge background is built anew on every bind; the badge shows
					// only when istop is 1.
					binding.timeView.background = CommonUtil.createStrokedDrawable(
						getColorCompat(context, R.color.color_c00d17),
						DensityUtil.dpToPx(context, 4).toFloat(),
						1,
						getColorCompat(context, R.color.color_C00D17),
					)
					binding.timeView.text = "置顶"
					binding.timeView.visibility = if (newsInfo.istop == 1) View.VISIBLE else View.GONE
					binding.rootView.clickWithTrigger {
						context.openNewsDetail(newsInfo)
					}
				}
			}

			// Same title, date, source and pinned badge rules as the plain card, but shown with up
			// to three thumbnails in a row.
			VIEW_TYPE_MULTI_IMAGE -> {
				if (holder is MultiImageViewHolder) {
					val newsInfo = newsList[position - 1]
					val binding = holder.binding
					// 原创稿件在标题前加“原创”标签
					val contentView = binding.titleText
					contentView.text = if (newsInfo.isoriginal != 1) {
						newsInfo.title ?: ""
					} else {
						SpannableString("原创 ${newsInfo.title}").apply {
							setSpan(
								OriginalTagSpan(
									11,
									DensityUtil.dpToPx(contentView.context, 6),
									DensityUtil.dpToPx(contentView.context, 1),
									DensityUtil.dpToPx(contentView.context, 4),
									Color.rgb(209, 64, 47),
									Color.argb(62, 209, 64, 47),
									0
								), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							setSpan(TypefaceSpan("momospace"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
						}
					}
					binding.sourceText.text = CommonUtil.formatFriendlyDate(newsInfo.showtime)
					// thum is a comma-separated list; take(3) caps the row at three images, and
					// "a,b" gives only two, with no third slot.
					val thum = newsInfo.thum?.split(",")
					// 清理旧内容（支持动态数量）
					binding.contentLayout.removeAllViews()
					// 布局参数
					val spacing = DensityUtil.dpToPx(context, 4)
					// Width left for images after three gaps and 15dp of padding on each side,
					// split evenly three ways.
					val availableWidth = DensityUtil.widthPercentMinus(context, 1f, spacing * 3 + DensityUtil.dpToPx(context, 15) * 2)
					val imageWidth = availableWidth / 3
					// 动态添加ImageView
					thum?.take(3)?.forEachIndexed { index, url ->
						binding.contentLayout.addView(ImageView(binding.contentLayout.context).apply {
							adjustViewBounds = true
							// Height keeps a 114:74 ratio using integer math, e.g. imageWidth 300
							// gives 300 * 74 / 114 = 194. The first image gets a right gap, the
							// middle one half a gap on each side, the third a start gap.
							layoutParams = LinearLayout.LayoutParams(imageWidth, imageWidth * 74 / 114).apply {
								when (index) {
									0 -> rightMargin = spacing
									1 -> {  // 中间项，双边边距
										val halfSpacing = spacing / 2
										marginStart = halfSpacing
										marginEnd = halfSpacing
									}
									2 -> marginStart = spacing  // 第三项边距
								}
							}
							// 加载图片
							val roundCorner = DensityUtil.dpToPx(this.context, 5)
							Glide.with(this).load(url)
								.placeholder(R.drawable.error_place)
								.error(R.drawable.error_place)
								.transform(CenterCrop(), RoundedCorners(roundCorner))
								.into(this)
						})
					}
					binding.dateText.text = newsInfo.source ?: ""
					binding.dateText.visibility = if (newsInfo.source.isNullOrEmpty()) View.GONE else View.VISIBLE
					binding.countText.visibility = if (newsInfo.istop == 1) View.VISIBLE else View.GONE
					binding.countText.background = CommonUtil.createStrokedDrawable(
						getColorCompat(context, R.color.color_c00d17),
						DensityUtil.dpToPx(context, 4).toFloat(),
						1,
						getColorCompat(context, R.color.color_C00D17)
					)
					binding.countText.text = "置顶"
					binding.rootView.clickWithTrigger {
						context.openNewsDetail(newsInfo)
					}
				}
			}

			// Ad rows use PicViewHolder from RongSendAdapter, made for VIEW_TYPE_AD in
			// onCreateViewHolder, and show newsInfo.pic as a fixed 343dp by 80dp image.
			VIEW_TYPE_AD -> {
				val newsInfo = newsList[position - 1]
				if (holder is RongSendAdapter.PicViewHolder) {
					val imageView = holder.binding.jobTemplateROOT
					val width = DensityUtil.dpToPx(context, 343f)
					val height = DensityUtil.dpToPx(context, 80f)
					imageView.layoutParams = LinearLayout.LayoutParams(width, height)
					// 加载图片
					val roundCorner = DensityUtil.dpToPx(context, 5)
                    Glide.with(imageView).load(newsInfo.pic ?: "")
                        .placeholder(R.drawable.error_place)
                        .error(R.drawable.error_place)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(roundCorner)
                        )
                        .into(imageView)
					holder.binding.jobTemplateROOT.clickWithTrigger {
						// A click opens the ad link only when url is non-empty, so ads without a
						// link do nothing.
						if (newsInfo.url.isNullOrEmpty().not())
							openUrl(context, newsInfo.url)
					}
				}
			}

			VIEW_TYPE_VIDEO -> {
				if (holder is VideoViewHolder) {
					val newsInfo = newsList[position - 1]
					val binding = holder.binding
					// The title view is hidden only for a null title; an empty title keeps it
					// visible.
					binding.contentView.visibility = if (newsInfo.title == null) View.GONE else View.VISIBLE
					// 原创稿件在标题前加“原创”标签
					val contentView = binding.contentView
					contentView.text = if (newsInfo.isoriginal != 1) {
						newsInfo.title ?: ""
					} else {
						SpannableString("原创 ${newsInfo.title}").apply {
							setSpan(
								OriginalTagSpan(
									11,
									DensityUtil.dpToPx(contentView.context, 6),
									DensityUtil.dpToPx(contentView.context, 1),
									DensityUtil.dpToPx(contentView.context, 4),
									Color.rgb(209, 64, 47),
									Color.argb(62, 209, 64, 47),
									0
								), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							setSpan(TypefaceSpan("momospace"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
						}
					}
					binding.authorView.text = CommonUtil.formatFriendlyDate(newsInfo.showtime)
					binding.subtitleView.text = newsInfo.source ?: ""
					binding.timeView.background = CommonUtil.createStrokedDrawable(
						getColorCompat(context, R.color.color_c00d17),
						DensityUtil.dpToPx(context, 4).toFloat(),
						1,
						getColorCompat(context, R.color.color_C00D17),
					)
					binding.timeView.text = "置顶"
					binding.timeView.visibility = if (newsInfo.istop == 1) View.VISIBLE else View.GONE
					val videoPlayer = binding.videoPlayer
					// A new ImageView is made on each bind and handed to the player as its cover
					// image, sized to the same 16:9 height as the player.
					val imageView = ImageView(context)
					Glide.with(imageView).load(newsInfo.thum ?: "")
						.placeholder(R.drawable.error_place)
						.error(R.drawable.error_place)
						.into(imageView)
					// 16:9 height from the width widthPercentMinus returns for a 30dp margin; e.g.
					// 1050px gives 1050 * 9 / 16 = 590 with integer division.
					val containerHeight = DensityUtil.widthPercentMinus(context, 1f, DensityUtil.dpToPx(context, 30)) * 9 / 16
					imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight)
					imageView.scaleType = ImageView.ScaleType.CENTER_CROP
					videoPlayer.thumbImageView = imageView
					// 隐藏标题
					videoPlayer.titleTextView.visibility = View.GONE
					// 隐藏返回键
					videoPlayer.backButton.visibility = View.GONE
					// 设置全屏按键功能
					videoPlayer.fullscreenButton.setOnClickListener(IndexVideoClickListener(holder, context))
					// 调整播放器的高度
					videoPlayer.layoutParams.height = DensityUtil.widthPercentMinus(context, 1f, DensityUtil.dpToPx(context, 30)) * 9 / 16
					// 配置播放参数
					videoOptionBuilder
						.setIsTouchWiget(false).setUrl(newsInfo.videourl).setVideoTitle(newsInfo.title).setCacheWithPlay(false)
						.setRotateViewAuto(true).setLockLand(true).setPlayTag(newsInfo.guid).setShowFullAnimation(true)
						.setNeedLockFull(true).setPlayPosition(position)
						.setVideoAllCallBack(object : GSYSampleCallBack() {

							override fun onPrepared(url: String, vararg objects: Any?) {
								super.onPrepared(url, *objects)
							}

							// On entering fullscreen, sound is turned back on and the fullscreen
							// title is set from the first callback argument if it is a String,
							// else to empty.
							override fun onEnterFullscreen(url: String, vararg objects: Any?) {
								super.onEnterFullscreen(url, *objects)
								GSYVideoManager.instance().setNeedMute(false)
								holder.binding.videoPlayer.currentPlayer.getTitleTextView().text = (objects[0] as? String) ?: ""
							}

							override fun onQuitFullscreen(url: String, vararg objects: Any?) {
								super.onQuitFullscreen(url, *objects)
							}

						}).build(videoPlayer)
				}
			}
		}
	}

	/**
	 * View type 0 and any unknown type both get the plain news card, so a holder exists for every
	 * type getItemViewType can return.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == VIEW_TYPE_BANNER) {
			val binding = LayoutIndexHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			BannerViewHolder(binding)
		} else if (viewType == 0) {
			val binding = NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			NewsViewHolder(binding)
		} else if (viewType == VIEW_TYPE_VIDEO) {
			val binding = ItemIndexNewsVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			VideoViewHolder(binding)
		} else if (viewType == VIEW_TYPE_MULTI_IMAGE) {
			val binding = ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			MultiImageViewHolder(binding)
		} else if (viewType == VIEW_TYPE_AD) {
			val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			RongSendAdapter.PicViewHolder(binding)
		} else {
			val binding = NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			NewsViewHolder(binding)
		}
	}

	/**
	 * Holders only keep their view binding; all filling happens in onBindViewHolder.
	 */
	class BannerViewHolder(val binding: LayoutIndexHeaderBinding) : RecyclerView.ViewHolder(binding.root)

	class NewsViewHolder(val binding: NewsCardBinding) : RecyclerView.ViewHolder(binding.rootView)

	class MultiImageViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.rootView)

	class VideoViewHolder(val binding: ItemIndexNewsVideoBinding) : RecyclerView.ViewHolder(binding.rootView)
}
