/*
 * Shows one topic as a list: a header row with the topic's name, remark and icon, followed by the
 * topic's news items, each drawn as a video row, a multi-image row or a plain row with an optional
 * thumbnail. On create the activity reads a whole NewsTypeInfo or a bare guid from the intent;
 * with only a guid it first asks NewsVm for the topic detail, and both paths end in
 * refreshNewsByItemId. NewsVm.newsList feeds mAdapter, replacing the rows when itemPage is 1 and
 * appending otherwise, while a scroll listener asks for more once the last row is visible. The
 * toolbar icon opens a share dialog that copies or shares a web link built from the topic guid.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.header.ClassicsHeader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.binding.NewsFontItemBinding
import app.binding.ItemTopicNewsBinding
import app.binding.RefreshListWithTitleBinding
import app.binding.ItemTopicArticleBinding
import app.binding.ItemIndexNewsVideoBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.MultiTypeBindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.openNewsDetail
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.ShareDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class TopicArticleActivity: BaseActivity<RefreshListWithTitleBinding>() {

    /**
     * Read only in onCreate, and only when no "info" extra was passed; a missing or empty guid
     * means no request is made at all.
     */
    private val guid: String? by lazy {
        intent.getStringExtra("guid")
    }

    /**
     * Current topic, first taken from the intent and later replaced when topicDetail emits. The
     * header row, the share link and the scroll listener all read it at the moment they run, so
     * they follow the latest value.
     */
    var newsTypeInfo: NewsTypeInfo?=null
    val newsVm:NewsVm by lazy {
        ViewModelProvider(this).get(NewsVm::class.java)
    }

    /**
     * View-type codes: the type lambda in mAdapter returns one of these and the inflate lambda
     * maps the same code to a binding, so the two must change together.
     */
    private val typeDefault = 0
    private val typeMultiImage = 1
    private val typeVideo = 2
    private val typeHeader = 3
    /**
     * One builder shared by every video row; each bind sets the URL, title, tag, position and
     * callbacks on it again before calling build on that row's player.
     */
    private val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }


    private val shareDialog: ShareDialog by lazy {
        // Called with the chosen platform name. The COPYURL entry only copies the topic link to
        // the clipboard and returns; any other name goes through a ShareSDK webpage share.
        ShareDialog(this) { platName ->
            if (platName == "COPYURL") {
                // The link embeds newsTypeInfo?.guid through a string template, so while the topic
                // is still null the text "null" ends up in the query.
                var url = "https://app.news.example:9906/share/zlshare.html?itemid=${newsTypeInfo?.guid}"
                CommonUtil.copyToClipboard(this, url)
                showToast(this, "复制成功")
                return@ShareDialog
            }

            // 1. 创建分享参数对象
            val shareParams = Platform.ShareParams()


            // 2. 设置分享内容（通用）
            var url = "https://app.news.example:9906/share/zlshare.html?itemid=${newsTypeInfo?.guid}"
            shareParams.title = newsTypeInfo?.name
            shareParams.setTitleUrl(url)
            shareParams.setText("权威新闻、互动直播、城市服务、生活指南")
            shareParams.setUrl(url)
            shareParams.setImageUrl("")


            // imageUrl was set empty just above, so the startsWith check fails and the logo
            // decoded from resources becomes the share image data.
            val imageUrl = shareParams.imageUrl
            val drawable: Int = R.mipmap.logo
            if (!imageUrl.startsWith("http")) {
                shareParams.imageUrl = ""
                shareParams.imageData  = BitmapFactory.decodeResource(
                    this.getResources(),
                    drawable
                )
            }

            shareParams.setShareType(Platform.SHARE_WEBPAGE)

            // 3. 执行分享并处理回调
            val platform  = ShareSDK.getPlatform(platName)
            // 关键：设置分享结果回调监听器
            platform.platformActionListener = PlatformActionAdapter()
            platform.share(shareParams) // 触发分享流程
        }
    }


    /**
     * Every row after position 0 reads items[position - 1] because of the header; with 5 news
     * items, row 3 shows items[2].
     */
    val mAdapter: MultiTypeBindingAdapter<NewsInfo, ViewBinding> by lazy {
        MultiTypeBindingAdapter<NewsInfo, ViewBinding>(
            mutableListOf(),
            { position: Int, itemInfoList: List<NewsInfo> ->
                var newsInfo = if (position != 0){
                    itemInfoList[position - 1]
                }else{
                    null
                }
                // Video wins over multi-image: an item with a non-empty videourl is typeVideo even
                // if thum is a comma list; "a.jpg,b.jpg" without a video gives typeMultiImage,
                // while a single "a.jpg" or a null thum falls to typeDefault.
                var type = typeDefault

                if(position == 0){
                    type = typeHeader
                }else if(newsInfo?.videourl != null && newsInfo?.videourl!!.length > 0){
                    type = typeVideo;
                }else if(newsInfo?.thum?.contains(",") == true){
                    type = typeMultiImage;
                }


                type

            },
            { inflater, parent, viewType ->

                if (viewType == typeHeader){
                    ItemTopicArticleBinding.inflate(inflater, parent, false)
                }else if(viewType == typeVideo){
                    ItemIndexNewsVideoBinding.inflate(inflater, parent, false)
                }else if(viewType == typeMultiImage){
                    NewsFontItemBinding.inflate(inflater, parent, false)
                }else{
                    ItemTopicNewsBinding.inflate(inflater, parent, false)
                }

            },
            { jBinding:ViewBinding, itemInfoList, position ->
                if(jBinding is ItemTopicArticleBinding){
                    // The header is drawn from newsTypeInfo at bind time, so every
                    // notifyDataSetChanged after new data arrives redraws it with the newest
                    // topic.
                    jBinding.topicText.setText(newsTypeInfo?.name)
                    jBinding.nameText.setText(newsTypeInfo?.remark)
                    (Glide.with(jBinding.iconImage).asBitmap() .load(newsTypeInfo?.icon ?: ""))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(jBinding.iconImage)
                    return@MultiTypeBindingAdapter
                }


                // Non-header rows use the item one slot earlier, matching the index used by the
                // type lambda.
                var newsInfo = itemInfoList[position - 1]
                if (jBinding is ItemTopicNewsBinding){
                    jBinding.contentWenjianView.text = newsInfo.title ?: ""
                    val imageUrl = newsInfo.thum
                    // Any non-null thum, even an empty one, makes the image visible; only null
                    // hides it.
                    if (imageUrl != null) {
                        val imageView = jBinding.imgView
                        imageView.visibility = View.VISIBLE

                        val cornerRadius =
                            DensityUtil.dpToPx(this,5);
                        (Glide.with(imageView).load(imageUrl))
                            .placeholder(R.drawable.placeholder_no_image) // 加载中占位图
                            .error(R.drawable.placeholder_no_image) // 加载错误占位图
                            .transform(
                                CenterCrop(),
                                RoundedCorners(cornerRadius)
                            ) // 自定义圆角半径，单位为像素
                            .into(imageView)

                    } else {
                        // GONE is set explicitly because a recycled row may still show an image
                        // from an earlier item.
                        jBinding.imgView.visibility = View.GONE
                    }

                    val sourceText = newsInfo.source ?: ""

                    jBinding.promptView.text = sourceText
                    // An empty source hides the prompt, so no blank label takes up space.
                    jBinding.promptView.visibility =
                        if ( sourceText == null || sourceText.length < 1) View.GONE else View.VISIBLE
                    jBinding.timeView.text =
                        CommonUtil.formatFriendlyDate(newsInfo.showtime)
                    jBinding.root.clickWithTrigger {
                        openNewsDetail(newsInfo)

                    }
                }else if (jBinding is  NewsFontItemBinding){
                    jBinding.contentView.text = newsInfo.title ?: ""
                    jBinding.descriptionView.text = CommonUtil.formatFriendlyDate(newsInfo.showtime)
                    jBinding.titleView.text = newsInfo.source ?: ""
                    jBinding.titleView.visibility = if (newsInfo.source.isNullOrEmpty()) View.GONE  else View.VISIBLE
                    val thumUrls: List<String>? = newsInfo?.thum?.split(",")

                    // A recycled row keeps the image views added for its previous item, so the
                    // container is cleared before new ones are added.
                    jBinding.containerLayout.removeAllViews()
                    val padding = DensityUtil.dpToPx(this,8);

                    if (thumUrls != null) {
                        // Only the first three URLs are shown; a fourth or later entry in thum is
                        // dropped.
                        val limitedThumUrls = thumUrls.take(3) // 确保最多只处理三张图片
                        limitedThumUrls.forEachIndexed { index, imageUrl ->
                            ImageView(jBinding.containerLayout.context).apply {
                                adjustViewBounds = true
                                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                    weight = 1f // 设置权重为1，来平分空间

                                    // Only the first and third images get margins: with three
                                    // images the middle one has a gap of padding on each side,
                                    // with two only the first image's marginEnd separates them,
                                    // and a single image fills the row.
                                    if (index == 0) {
                                        marginEnd = padding
                                    }else if (index == 2) {
                                        marginStart = padding
                                    }

                                }
                            }.also { imageView ->

                                val cornerRadius =  DensityUtil.dpToPx(imageView.context,5);
                                (Glide.with(imageView).load(imageUrl))
                                    .placeholder(R.drawable.placeholder) // 加载中占位图
                                    .error(R.drawable.placeholder) // 加载错误占位图
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(cornerRadius)
                                    ) // 自定义圆角半径，单位为像素
                                    .into(imageView)

                                jBinding.containerLayout.addView(imageView)
                            }
                        }
                    }

                    jBinding.root.clickWithTrigger {
                        openNewsDetail(newsInfo)

                    }
                }else if(jBinding is ItemIndexNewsVideoBinding){
                    jBinding.contentView.visibility = if (newsInfo?.title == null)  View.GONE else View.VISIBLE
                    jBinding.contentView.text = newsInfo?.title ?: ""
                    jBinding.authorView.text = CommonUtil.formatFriendlyDate(newsInfo?.showtime)
                    jBinding.subtitleView.text = newsInfo?.source ?: ""
                    val colorPrimary = getColorCompat(this,R.color.colorPrimary);

                    jBinding.timeView.background =  CommonUtil.createStrokedDrawable(
                        colorPrimary,
                        DensityUtil.dpToPx(this, 4).toFloat(),
                        1,
                        getColorCompat(this, R.color.divider)
                    )
                    // timeView is reused as a stroked badge with fixed text, shown only when istop
                    // is 1.
                    jBinding.timeView.text = "置顶"
                    jBinding.timeView.visibility  = if (newsInfo?.istop == 1) View.VISIBLE else  View.GONE

                    val url = newsInfo?.videourl
                    jBinding.videoPlayer.let {
                        // A new thumbnail view is built on each bind and handed to the player,
                        // replacing the one from any earlier item bound to this row.
                        val imageView = ImageView(this);
                        val imageUrl = newsInfo?.thum ?: ""
                        (Glide.with(imageView).asBitmap().load(imageUrl))
                            .placeholder(R.drawable.placeholder) // 加载中占位图
                            .error(R.drawable.placeholder) // 加载错误占位图
                            .into(imageView)
                        // The thumbnail height follows a 16:9 ratio from
                        // DensityUtil.widthPercentMinus; integer division rounds down, so a width of
                        // 1050 px gives 1050 * 9 / 16 = 590 px.
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.widthPercentMinus(
                                imageView.context,
                                1.0f,
                                DensityUtil.dpToPx(imageView.context, 30)
                            ) * 9 / 16
                        )
                        imageView.layoutParams = params
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        it.thumbImageView = imageView

                        it?.getTitleTextView()?.setVisibility(View.GONE);
                        it?.getBackButton()?.setVisibility(View.GONE);
                        var fullscreenButton = it?.getFullscreenButton();
                        fullscreenButton?.setOnClickListener {
                            jBinding.videoPlayer.startWindowFullscreen(this, false,true);
                        }


                        // The player area uses the same 16:9 height formula as the thumbnail, so
                        // the cover and the video area match.
                        val playerParams = it.getLayoutParams()
                        playerParams.height = DensityUtil.widthPercentMinus(
                            this,
                            1.0f,
                            DensityUtil.dpToPx(this, 30)
                        ) * 9 / 16
                        // setPlayTag and setPlayPosition tie the player to the item's guid and to
                        // its list index, which is the adapter position minus the header.
                        gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setUrl(url)
                            .setVideoTitle(newsInfo.title)
                            .setCacheWithPlay(false)

                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag(newsInfo.guid)
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setPlayPosition(position - 1)
                            .setVideoAllCallBack(object : GSYSampleCallBack() {
                                // Muting is state of the global GSYVideoManager: inline playback
                                // starts muted, entering fullscreen turns sound on, and leaving
                                // fullscreen mutes again.
                                override fun onPrepared(url: String, vararg objects : Any) {
                                    super.onPrepared(url, *objects);
                                    if (!jBinding.videoPlayer.isIfCurrentIsFullscreen) {
                                        GSYVideoManager.instance().setNeedMute(true);
                                    }

                                }

                                override fun onEnterFullscreen(url: String, vararg objects : Any) {
                                    super.onEnterFullscreen(url, *objects);
                                    GSYVideoManager.instance().setNeedMute(false);
                                    // The first extra callback argument is the title; a null or
                                    // non-String one shows an empty title.
                                    jBinding.videoPlayer.currentPlayer.getTitleTextView()
                                        .setText(objects[0] as? String ?: "")

                                }

                                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                                    super.onQuitFullscreen(url, *objects);
                                    GSYVideoManager.instance().setNeedMute(true);

                                }
                            })
                            .build(it);
                    }


                }
            }).apply {
            // 第一个位置是专题头部
            extraCount = 1
        }
    }

    /**
     * Hands the activity's only view model to the base class's getViewModels hook.
     */
    override fun getViewModels(): Array<BaseVm?>? {
        return arrayOf(newsVm)
    }

    /**
     * Supplies the layout the base class exposes as binding, which holds the refresh layout, the
     * list and the toolbar used below.
     */
    override fun createBinding(): RefreshListWithTitleBinding {
        return RefreshListWithTitleBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        // The "info" extra carries a whole topic; when it is absent, the guid extra is used
        // further down to fetch the topic first.
        newsTypeInfo = intent.getSerializableExtra("info") as NewsTypeInfo?


        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this));
        // Pull-to-refresh is disabled; further pages are requested by the scroll listener below.
        binding.refreshLayout.setEnableRefresh(false)// 禁用下拉刷新

        // 初始化 RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@TopicArticleActivity, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        binding.toolbar.name.text = "专题"
        binding.toolbar.icon.setImageResource(R.drawable.share)
        binding.toolbar.icon.clickWithTrigger {
            shareDialog.show()
        }

        // 监听滚动，加载更多
        val listener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager

                val itemGuid: String
                when (layoutManager) {
                    is androidx.recyclerview.widget.LinearLayoutManager -> {
                        val itemCount = layoutManager.itemCount
                        // More is requested only when the last visible position is the final row:
                        // with a header and 10 items itemCount is 11, so seeing position 10
                        // triggers it. A null topic or guid returns without loading.
                        if (layoutManager.findLastVisibleItemPosition() + 1 == itemCount) {
                            itemGuid = newsTypeInfo?.guid ?: return
                        } else {
                            return
                        }
                    }

                    is androidx.recyclerview.widget.GridLayoutManager -> {
                        val itemCount = layoutManager.itemCount
                        if (layoutManager.findLastVisibleItemPosition() + 1 == itemCount) {
                            itemGuid = newsTypeInfo?.guid ?: return
                        } else {
                            return
                        }
                    }

                    else -> return
                }

                // onScrolled fires on every scroll step, so this runs again on each step that ends
                // at the last row.
                newsVm.loadMoreNewsByItemId(itemGuid, false)
            }
        }
        binding.recyclerView.addOnScrollListener(listener)

        // 观察新闻数据变化
        newsVm.newsList.observe(this) { list ->
            // page 1 starts the list over, later pages append
            if (newsVm.itemPage == 1) mAdapter.items?.clear()
            // A null list adds nothing, but the adapter is still refreshed and any refresh or
            // load-more animation is ended.
            mAdapter.items?.addAll(list ?: emptyList())
            mAdapter.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        binding.refreshLayout.setOnRefreshListener(TopicArticleLoadListener(this))

        binding.refreshLayout.setOnLoadMoreListener(TopicArticleRefreshObserver(this))
        // When the topic detail arrives it replaces newsTypeInfo and requests the first page for
        // its guid; a null detail or guid starts no load here.
        newsVm.topicDetail.observe(this, TopicArticleObserver {
            newsTypeInfo = it as NewsTypeInfo?

            it?.guid?.let {
                newsVm.refreshNewsByItemId(it, false)
            }
        })

        // A topic passed in the intent skips the detail request; a bare guid goes through
        // loadTopicDetail and reaches refreshNewsByItemId through the topicDetail observer above.
        if (newsTypeInfo != null) {
            newsTypeInfo?.guid?.let {
                newsVm.refreshNewsByItemId(it, false)
            }
        }else if (!guid.isNullOrEmpty()){
            newsVm.loadTopicDetail(guid!!);
        }
    }


}
