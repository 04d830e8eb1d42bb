/*
 * Feeds a RecyclerView news list in which an optional banner row sits at position 0 and every news
 * item is drawn with one of four layouts chosen from its own fields. getItemViewType picks the
 * code, onCreateViewHolder inflates the matching binding and onBindViewHolder fills it, so all
 * three must agree on the same type codes. hasBanner() yields an offset of 1 or 0 that is
 * subtracted from each adapter position to index newsList. The banner row shares bannerList,
 * bannerIndex and one lazily built pager adapter with updateBanners, while video rows all reuse a
 * single option builder.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.binding.ArticleItemBinding
import app.binding.ItemImageBinding
import app.binding.NewsCardBinding
import app.binding.PagerIndicatorBinding
import app.binding.ItemIndexNewsVideoBinding
import org.greenrobot.eventbus.EventBus
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.openNewsDetail
import net.duohuo.magapp.wjdaily.openUrl
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.TVActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.MediaChooseDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.OriginalTagSpan
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

/**
 * context is only a constructor parameter, captured by the lazy blocks below, and is not stored as
 * a property. newsList and bannerList are held by reference, so updateBanners changes the caller's
 * bannerList in place.
 */
class RongSendAdapter(
    context: Context,
    val newsList: MutableList<NewsInfo>,
    val bannerList: MutableList<BannerInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layout type codes; 0 is the single-image news card and also the fallback. Any new code has
     * to be handled in getItemViewType, onCreateViewHolder and onBindViewHolder alike.
     */
    private val viewTypeBanner = 1
    private  val viewTypeVideo = 3
    private val viewTypeMultiImage = 4
    private val viewTypeAd = 5
    /**
     * One builder is shared by every video row; each bind sets the same options again and then
     * build() applies them to that row's player.
     */
    private val videoOptionBuilder = GSYVideoOptionBuilder()

    /**
     * Built on first access, which is either the first bind of the banner row or the first
     * updateBanners call. The first lambda opens a tapped banner's url, and the second loads a
     * page image with center crop and a placeholder.
     */
    private val bannerAdapter by lazy {
        ImageTextHighViewpagerAdapter(context, bannerList, { info ->
            context.openUrl(info.url)
        }, { imageView, url ->
            var imageUrl = url
            // A null banner image URL is turned into an empty string before it reaches Glide's
            // load().
            if(imageUrl == null){
                imageUrl = ""
            }
            Glide.with(imageView)
                .asBitmap() // 明确指定为位图加载
                .load(imageUrl)
                .placeholder(R.drawable.google_icon) // 占位图
                .error(R.drawable.google_icon) // 错误图
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                    )
                )
                .into(imageView)
        })
    }




    /**
     * Created on the first tap of the banner row's imageView and reused after that. The callback
     * receives 0, 1 or 2, and any other value does nothing.
     */
    private val mediaDialog by lazy {
        MediaChooseDialog(
            context,
            { type: Int ->
                when (type) { // 0=电视 1=广播 2=网页
                    // Type 0 starts TVActivity with no extras.
                    0 -> {
                        var intent = Intent(context, TVActivity::class.java)
                        context.startActivity(intent)

                    }
                    1 -> {
                        // Type 1 starts no screen here; it only posts this message string on the
                        // default EventBus for a subscriber to act on.
                        EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_RADIO_ACTIVITY"))
                    }
                    2 -> {
                        // Type 2 opens WebActivity and passes the page title and address as the
                        // "title" and "url" extras.
                        val intent = Intent(
                            context,
                            WebActivity::class.java
                        )
                        intent.putExtraPairs(
                            Pair("title", "城市新闻"),
                            Pair(
                                "url",
                                "http://paper.news.example/?appkey=YOUR_APP_KEY&darkMode=false&color=FFFFFF"
                            )
                        )
                        context.startActivity(intent)
                    }
                }

            }
        )
    }

    /**
     * Resets bannerIndex so the next banner bind starts on the first page. It then copies the new
     * banners into this adapter's list and into the pager adapter's list, and rebuilds the pager
     * pages. Only the pager adapter is notified here.
     */
    fun updateBanners(banners: List<BannerInfo>) {
        bannerIndex = 0
        bannerList.clear()
        bannerList.addAll(banners)
        bannerAdapter.bannerList.clear()
        bannerAdapter.bannerList.addAll(banners)
        // Old pages are dropped before initPages() so they are rebuilt from the new banners and not
        // appended to the stale ones.
        bannerAdapter.pageViews.clear()
        bannerAdapter.initPages()
        bannerAdapter.notifyDataSetChanged()
    }

    /**
     * Example: 10 news items and 3 banners give 11 rows, and row 1 shows newsList[0]; with no
     * banners there are 10 rows and row 0 shows newsList[0].
     */
    override fun getItemCount() = newsList.size + ( if (hasBanner()>0) 1 else 0 )
    /**
     * Returns an Int rather than a Boolean so callers can subtract it directly from a position to
     * get the newsList index.
     */
    fun hasBanner():Int{
        return if (bannerList.isNotEmpty())  {
            1
        } else {
            0
        }
    }

    /**
     * The checks run in order, so the first match wins. An ad marker beats a video URL, and a
     * video URL beats a multi-image thum. For example, thum "a.jpg,b.jpg" with no video gives type
     * 4, while "a.jpg" gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // When banners exist, row 0 is always the banner; every other row is resolved against
            // newsList at position minus the offset.
            position == 0 && hasBanner()>0 -> viewTypeBanner
            newsList[position-hasBanner()].guid == "advertType" -> viewTypeAd
            !newsList[position-hasBanner()].videourl.isNullOrEmpty() -> viewTypeVideo
            // The !! follows the isNullOrEmpty check in the same condition, and a single comma
            // anywhere in thum is enough to choose the multi-image layout.
            !newsList[position-hasBanner()].thum.isNullOrEmpty() && newsList[position-hasBanner()].thum!!.contains(",") -> viewTypeMultiImage
            else -> 0
        }
    }

    /**
     * The type is recomputed from position, and each branch also checks the holder's class with
     * `is`, so a holder of another class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val context = holder.itemView.context
        when (viewType) {
            viewTypeBanner -> {
                if (holder is BannerViewHolder) {
                    // Sizes the banner area from the screen width so the banner keeps its image
                    // ratio on every device.
                    holder.binding.run {
                        //计算Banner的高度 +15dp的活动入口高度
                        val bannerHeight =
                            (DensityUtil.widthPercent(context, 1f) * 575f / 1125f + DensityUtil.dpToPx(context,15)).toInt()
                        //计算活动入口的高度并为整个容器设置高度
                        val drawable =
                            context.resources.getDrawable(R.drawable.jiahuodong)
                        // The drawable is only loaded to read its minimum height; the bounds set
                        // here are not used elsewhere in this method.
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        // The whole row is the banner height plus half the drawable's minimum
                        // height plus 1dp. Example: with 597px and a 120px drawable at density 3,
                        // that is 597 + 60 + 3 = 660px.
                        root.layoutParams.height =
                            bannerHeight + drawable.minimumHeight / 2 + DensityUtil.dpToPx(context,1)
                        // The top area gets the same formula as bannerHeight, without the
                        // half-drawable part.
                        topLayout.layoutParams.height =
                            (DensityUtil.widthPercent(context, 1f) * 575f / 1125f + DensityUtil.dpToPx(context,15)).toInt()

                        // The shared pager adapter is attached again on every bind. The indicator
                        // is told the banner count, but its width stays fixed at three times 10dp
                        // whatever the count is.
                        pager.adapter = bannerAdapter
                        indicator.setViewPager(pager, bannerList.size, false)
                        indicator.layoutParams.width = DensityUtil.dpToPx(context,10) * 3
                        imageView.clickWithTrigger {
                            mediaDialog.show()
                        }
                        // Restores the last stored page. Within this class bannerIndex is only set
                        // back to 0, by updateBanners.
                        pager.currentItem = bannerIndex
                    }
                }
            }

            // Single-image news card; the index mapping is the same as in getItemViewType.
            0 -> {
                val news = newsList[position-hasBanner()]
                when (holder) {
                    is SingleImageViewHolder -> {
                        holder.binding.apply {
                            // Only a null thum hides the image. An empty string keeps the view
                            // visible and is still passed to Glide.
                            if (news.thum != null) {
                                Glide.with(imageView)
                                    .load(news.thum)
                                    .placeholder(R.drawable.ic_launcher_background) // 占位图
                                    .error(R.drawable.ic_launcher_background) // 错误图
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(DensityUtil.dpToPx(context, 5)),
                                        ))
                                    .into(imageView)
                                imageView.visibility = View.VISIBLE
                            }else{
                                imageView.visibility = View.GONE
                            }
                            // 判断若是原创新闻则添加"原创"标识
                            val title: CharSequence = if (news.isoriginal == 1) {
                                val originalText = "原创 ${news.title}"
                                val spannable = SpannableString(originalText)
                                // 应用自定义橘红标签样式
                                val originalFlag = OriginalTagSpan(
                                    11, // 标签字体大小
                                    DensityUtil.dpToPx(contentView.context, 6),  // 水平内边距
                                    DensityUtil.dpToPx(contentView.context, 1),    // 垂直内边距
                                    DensityUtil.dpToPx(contentView.context, 4),      // 圆角半径
                                    Color.rgb(209, 64, 47),// 橘红色
                                    Color.argb(62, 209, 64, 47),// 半透明橘红色
                                    0
                                )
                                spannable.setSpan(originalFlag, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // 设置等宽字体
                                spannable.setSpan(TypefaceSpan("monospace"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannable
                            } else {
                                // Non-original items show the title as is, or an empty string when
                                // it is null.
                                news.title?:""
                            }
                            contentView.setText(title)
                            // The view names do not match their content: subtitleView shows the
                            // formatted showtime, titleView the source and timeView the pinned
                            // tag.
                            subtitleView.text = CommonUtil.formatFriendlyDate(news.showtime)
                            //注意部分情况下来源数据为空“”
                            titleView.setText(news.source?:"")
                            // The source is shown only when it is both non-null and non-empty,
                            // since it can arrive as an empty string.
                            titleView.visibility = if (news.source != null && news.source.isNotEmpty()) View.VISIBLE else View.GONE
                            // The pinned tag appears only when istop is 1. Its stroked background
                            // is rebuilt on every bind.
                            timeView.visibility =
                                if (news.istop == 1) View.VISIBLE else View.GONE
                            timeView.background = CommonUtil.createStrokedDrawable(
                                context.getColorCompat(R.color.main),
                                DensityUtil.dpToPx(context, 4).toFloat(),
                                1,
                                context.getColorCompat(R.color.tag)
                            )
                            timeView.setText("置顶")
                            // The listener captures the item bound at this moment. A rebind of the
                            // recycled holder replaces it, so a tap always opens the item
                            // currently shown.
                            rootView.clickWithTrigger {
                                holder.itemView.context.openNewsDetail(news)
                            }
                        }
                    }
                }
            }

            // Ad row: an image-only item whose guid is the ad marker.
            viewTypeAd -> {
                val news = newsList[position-hasBanner()]
                when (holder) {
                    is PicViewHolder -> {
                        val item = holder.binding.jobTemplateROOT
                        // Replaces the root's layout params with a fixed 343 × 80 dp
                        // LinearLayout.LayoutParams on every bind.
                        item.layoutParams =
                            LinearLayout.LayoutParams(
                                DensityUtil.dpToPx(context, 343f),
                                DensityUtil.dpToPx(context, 80f)
                            )
                        // A null pic is passed to Glide as an empty string, so the placeholder and
                        // error drawables apply.
                        Glide.with(item)
                            .asBitmap() // 明确指定为位图加载
                            .load(news.pic ?: "")
                            .placeholder(R.drawable.google_icon) // 占位图
                            .error(R.drawable.google_icon) // 错误图
                            .transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(DensityUtil.dpToPx(context, 5)),
                                )
                            )
                            .into(item)
                        // A tap opens the ad's url only when it is non-null and non-empty;
                        // otherwise it does nothing.
                        holder.binding.jobTemplateROOT.clickWithTrigger {
                            news.url.let { url ->
                                if (url?.isNotEmpty() == true) {
                                    context.openUrl(url)
                                }
                            }
                        }
                    }
                }
            }

            viewTypeMultiImage -> {
                // Multi-image article, chosen when thum contains a comma.
                val article = newsList[position-hasBanner()]
                when (holder) {
                    is MultiImageViewHolder -> {
                        holder.binding.apply {

                            // The original tag is built the same way as in the single-image card:
                            // the span covers only the first two characters.
                            val title: CharSequence = if (article.isoriginal == 1) {
                                val originalText = "原创 ${article.title}"
                                val spannable = SpannableString(originalText)
                                // 应用自定义橘红标签样式
                                val originalFlag = OriginalTagSpan(
                                    11, // 标签字体大小
                                    DensityUtil.dpToPx(titleText.context, 6),  // 水平内边距
                                    DensityUtil.dpToPx(titleText.context, 1),    // 垂直内边距
                                    DensityUtil.dpToPx(titleText.context, 4),      // 圆角半径
                                    Color.rgb(209, 64, 47),// 橘红色
                                    Color.argb(62, 209, 64, 47),// 半透明橘红色
                                    0
                                )
                                spannable.setSpan(originalFlag, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // 设置等宽字体
                                spannable.setSpan(TypefaceSpan("monospace"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannable
                            } else {
                                article.title?:""
                            }
                            // 设置标题
                            titleText.text = title
                            // 设置时间
                            sourceText.text = CommonUtil.formatFriendlyDate(article.showtime)

                            // 清空并添加图片
                            contentLayout.removeAllViews()
                            //三张图片 总宽度=屏宽-2个15dp-3个4dp  每个图片宽度 = 总宽度/3
                            val marginPx = DensityUtil.dpToPx(context, 4)
                            val marginHorizontal = DensityUtil.dpToPx(context, 15)
                            // Following the comment above, at density 3 on a 1080px screen the
                            // reserved space is 2*45 + 3*12 = 126px, which gives (1080 - 126) / 3
                            // = 318px per image.
                            val itemWidth = (DensityUtil.widthPercentMinus(context,
                                1f,
                                marginHorizontal * 2 + marginPx * 3)
                                    / 3)
                            // Only the first three comma-separated URLs are used. A thum with two
                            // entries yields two images, and empty pieces such as the one after a
                            // trailing comma still get an ImageView.
                            val images = article.thum?.split(",")
                            images?.take(3)?.forEachIndexed { index, imageUrl ->
                                val imageView = ImageView(contentLayout.context).apply {

                                    adjustViewBounds = true
                                    // The height keeps a 114:74 ratio using integer math; 318 * 74
                                    // / 114 = 206px.
                                    val height = itemWidth * 74 / 114
                                    layoutParams = LinearLayout.LayoutParams(
                                                       itemWidth, height
                                                   ).apply {
                                        // The first image gets a full gap at its end, the middle
                                        // one half a gap on each side and the last a full gap at
                                        // its start. Each of the two gaps therefore totals 1.5
                                        // times marginPx, which is 6dp at 4dp per gap.
                                        when (index) {
                                            0 -> {
                                                marginEnd =  marginPx
                                            }
                                            1 -> {
                                                marginStart = marginPx/2
                                                marginEnd = marginPx/2
                                            }
                                            2 -> {
                                                marginStart =  marginPx
                                            }
                                        }
                                    }

                                }

                                Glide.with(imageView)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.google_icon) // 占位图
                                    .error(R.drawable.google_icon) // 错误图
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(),
                                            RoundedCorners(DensityUtil.dpToPx(imageView.context, 5)),
                                        )
                                    )
                                    .into(imageView)

                                // Views are added in index order, so the margins line up left to
                                // right.
                                contentLayout.addView(imageView)
                            }

                            // 设置来源
                            dateText.text = article.source?:""
                            // As in the single card, the source label needs a non-null and
                            // non-empty source.
                            dateText.visibility = if (article.source != null && article.source.isNotEmpty()) View.VISIBLE else View.GONE

                            // countText serves as the pinned tag here, shown only for istop 1.
                            countText.visibility =
                                if (article.istop == 1) View.VISIBLE else View.GONE
                            countText.background = CommonUtil.createStrokedDrawable(
                                context.getColorCompat(R.color.main),
                                DensityUtil.dpToPx(context, 4).toFloat(),
                                1,
                                context.getColorCompat(R.color.tag)
                            )
                            countText.setText("置顶")

                            // 设置点击事件
                            root.clickWithTrigger {
                                // Opens the article captured at this bind, which is replaced
                                // whenever the holder is rebound.
                                holder.itemView.context.openNewsDetail(article)
                            }
                        }
                    }
                }
            }

            viewTypeVideo -> {
                val currentItem = newsList[position-hasBanner()]
                when (holder) {
                    is VideoViewHolder -> {
                        holder.binding.apply {
                            // The title view is hidden only for a null title; an empty title keeps
                            // it visible but blank.
                            contentView.visibility = if (currentItem.title == null ) View.GONE else View.VISIBLE
                            contentView.text = currentItem.title ?: ""
                            // authorView shows the formatted date and subtitleView the source.
                            authorView.text = CommonUtil.formatFriendlyDate(currentItem.showtime)
                            subtitleView.text = currentItem.source ?: ""
                            timeView.background = CommonUtil.createStrokedDrawable(
                                context.getColorCompat(R.color.main),
                                DensityUtil.dpToPx(context, 4).toFloat(),
                                1,
                                context.getColorCompat(R.color.tag)
                            )
                            timeView.setText("置顶")
                            timeView.visibility =
                                if (currentItem.istop == 1) View.VISIBLE else View.GONE
                            //视频封面图
                            val image = ImageView(context).apply {
                                Glide.with(this)
                                    .asBitmap() // 明确指定为位图加载
                                    .load(currentItem.thum?:"")
                                    .placeholder(R.drawable.google_icon) // 占位图
                                    .error(R.drawable.google_icon) // 错误图
                                    .into(this)
                                this.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    9 * DensityUtil.widthPercentMinus(context, 1f, DensityUtil.dpToPx(context, 30)) / 16
                                )
                                this.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            // Each bind replaces the player's previous cover with the new view.
                            videoPlayer.setThumbImageView(image)
                            videoPlayer.getTitleTextView().visibility = View.GONE //去除标题
                            videoPlayer.getBackButton().visibility = View.GONE //隐藏返回按钮
                            videoPlayer.getFullscreenButton().setOnClickListener(
                                RongSendVideoClickListener(
                                    holder,
                                    context
                                )
                            )
                            // The player uses the same 16:9 height as its cover, so the two line
                            // up.
                            videoPlayer.layoutParams.height = 9 * DensityUtil.widthPercentMinus(context, 1f, DensityUtil.dpToPx(context, 30)) / 16
                            // The play tag comes from the item guid and the play position is the
                            // adapter position, which includes the banner offset. Both are set on
                            // each bind before build() applies the options to this row's player.
                            videoOptionBuilder.setIsTouchWiget(false) //是否可以滑动
                                    .setUrl(currentItem.videourl)
                                    .setVideoTitle(currentItem.title)
                                    .setCacheWithPlay(false) //边播边缓存
                                    .setRotateViewAuto(true) //设置为true 进入全屏后自动旋转视频、同时全屏后的视频也会跟随旋转
                                    .setLockLand(true) //设置为true 使全屏锁定屏幕方向 而不是随重力感应方向变化
                                    .setPlayTag(currentItem.guid)
                                    .setShowFullAnimation(true)
                                    .setNeedLockFull(true)
                                    .setPlayPosition(position)
                                    .setVideoAllCallBack(
                                        VideoCallback(holder)
                                    ).build(videoPlayer)
                        }
                    }
                }
            }
        }

    }

    /**
     * Banner views are bound by hand: missingId is updated before each lookup, so the exception
     * names the first required child that is not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeBanner) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pager_indicator, parent, false)
            // 逐个查找必需的子控件，缺失时抛出异常
            var missingId = R.id.topLayout
            val topLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.topLayout)
            if (topLayout != null) {
                missingId = R.id.pager
                val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.pager)
                if (pager != null) {
                    // The indicator id comes from another package's R class, not from this app's
                    // R.
                    missingId = com.android.jsbcmasterapp.governmentservices.R.id.indicator
                    val indicator = ViewBindings.findChildViewById<ViewPagerIndicator>(
                        view,
                        com.android.jsbcmasterapp.governmentservices.R.id.indicator
                    )
                    if (indicator != null) {
                        missingId = R.id.imageView
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                        if (imageView != null) {
                            // The cast requires the inflated root to be a RelativeLayout; any
                            // other root type throws here.
                            val binding = PagerIndicatorBinding(
                                view as RelativeLayout,
                                topLayout,
                                pager,
                                indicator,
                                imageView
                            )
                            return BannerViewHolder(binding)
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Unknown codes fall back to the single-image card, just as getItemViewType returns 0 by
        // default.
        return when (viewType) {
            0 -> SingleImageViewHolder(
                NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            viewTypeVideo -> VideoViewHolder(
                ItemIndexNewsVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            viewTypeMultiImage -> MultiImageViewHolder(
                ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            viewTypeAd -> PicViewHolder(
                ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> SingleImageViewHolder(
                NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * Keeps the row's holder so fullscreen events can reach that row's player. onPrepared and
     * onQuitFullscreen only pass the call on to the base class.
     */
    class VideoCallback(val holder:VideoViewHolder) : GSYSampleCallBack() {
        override fun onPrepared(url: String, vararg objects: Any?) {
            super.onPrepared(url, *objects)
        }

        override fun onQuitFullscreen(url: String, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
        }

        /**
         * Playback is unmuted on entering fullscreen. objects[0] is used as the fullscreen title,
         * and a null or non-String first argument shows an empty title.
         */
        override fun onEnterFullscreen(url: String, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
            // The mute flag lives on the shared GSYVideoManager instance, so the change applies to
            // whatever it plays next. The title is set through getCurrentPlayer().
            GSYVideoManager.instance().setNeedMute(false)
            holder.binding.videoPlayer.getCurrentPlayer().getTitleTextView()
                .setText(objects[0] as? String ?: "")
        }
    }

    /**
     * Holds the binding built by hand in onCreateViewHolder rather than one inflated by a
     * generated binding class.
     */
    class BannerViewHolder(val binding: PagerIndicatorBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The ad image itself is jobTemplateROOT inside this binding.
     */
    class PicViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The item root is binding.rootView. The same holds for VideoViewHolder.
     */
    class SingleImageViewHolder(val binding: NewsCardBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    class MultiImageViewHolder(val binding: ArticleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class VideoViewHolder(val binding: ItemIndexNewsVideoBinding) :
        RecyclerView.ViewHolder(binding.rootView)
    /**
     * A public var read on each banner bind to choose the pager page, so the page can be restored
     * after the row is rebound.
     */
    var bannerIndex = 0
    /**
     * Only calls the base implementation; no per-holder work happens on attach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }


}
