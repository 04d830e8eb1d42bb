/*
 * Shows a TV program's detail screen, with a video player on top, a paged list of episodes below
 * it, and a row of clips in a header. The guid from the intent's NewsTypeInfo is passed to
 * VideoVm.loadVideoDic, and each videoDic emission fills the adapter; if nothing is selected yet
 * and the list has items, it also selects item 0. Selecting an episode sets up and starts the
 * player, then asks the vm for that episode's clips. The clips arrive through videoChildDic and
 * are rebuilt as header views. currentIndex, historyId, focusId and currentTitle record what is
 * playing so the share dialog can build its link and title.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBarBinding
import app.binding.SimpleRowBinding
import app.binding.TextRowBinding
import app.binding.VideoDetailBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.ShareDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.VideoVm

class TVDetailActivity : BaseActivity<VideoDetailBinding>() {

    /**
     * The activity needs an "info" extra holding a NewsTypeInfo. If the extra is missing, this
     * cast throws the first time the property is read.
     */
    val newsTypeInfo: NewsTypeInfo by lazy { intent.getSerializableExtra("info") as NewsTypeInfo }
    val vm: VideoVm by lazy { ViewModelProvider(this).get(VideoVm::class.java) }


    /**
     * Position of the selected episode in adapter.items. The value -1 means nothing is selected
     * yet, which lets the videoDic observer pick DEFAULT_POSITION automatically.
     */
    var currentIndex = -1
    var currentTitle: String? = null
    /**
     * historyId holds the selected episode's guid and focusId the tapped clip's guid. Both are
     * empty when nothing is chosen, and both go into the shared link as query parameters.
     */
    var historyId = ""
    var focusId = ""
    /**
     * Each row is inflated from the image-with-footer layout and bound to a cover, a title and a
     * fixed 130x74 dp size. Whether a row is marked depends on currentIndex, so selectSeePoint
     * must rebind every row.
     */
    private val adapter by lazy {
        BindingAdapter<NewsTypeInfo, FooterBarBinding>(arrayListOf(), {
                li: LayoutInflater, p: ViewGroup ->
            val ui_c6_item_image_with_footer_bar = R.layout.ui_c6_item_image_with_footer_bar
            val view = li.inflate(ui_c6_item_image_with_footer_bar, p, false)
            FooterBarBinding.bind(view)

        }, { jBinding: FooterBarBinding, itemInfo: NewsTypeInfo, i: Int ->
            // rounded, center-cropped cover with a placeholder and error image
            Glide.with(jBinding.arrow)
                .load(itemInfo.pic ?: "")
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(this, 5))))
                .into(jBinding.arrow)

            jBinding.label.text = itemInfo.title;

            jBinding.container.layoutParams.width =  DensityUtil.dpToPx(this, 130f);
            jBinding.container.layoutParams.height = DensityUtil.dpToPx(this, 74f);

            Glide.with(jBinding.icon)
                .load(R.drawable.ic_vidoe_white_gray_icon)
                .override(DensityUtil.dpToPx(this, 16), DensityUtil.dpToPx(this, 16))
                .into(jBinding.icon)
            // Both branches set visibility because row views are recycled, and a recycled row
            // could otherwise keep the marker from an earlier position.
            if (currentIndex == i) {
                jBinding.row.visibility = View.VISIBLE
            } else {
                jBinding.row.visibility = View.GONE
            }
            // Tapping a row runs the full selection again even when that row is already selected,
            // so playback restarts and its clips reload.
            jBinding.root.clickWithTrigger {
                selectSeePoint(i)
            }
        })
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun createBinding(): VideoDetailBinding {
        return VideoDetailBinding.inflate(layoutInflater)
    }

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()


        binding.toolbar.name.setText(newsTypeInfo.name)
        binding.toolbar.icon.setImageResource(R.drawable.news_detail_share_icon)
        binding.toolbar.icon.clickWithTrigger {
            shareDialog.show()
        }

        // 0.5625 is 9/16, the height ratio of a 16:9 frame.
        binding.videoPlayer.let {
            it.layoutParams.height =
                DensityUtil.widthPercent(this, 0.5625f)
            it.backButton.visibility = View.GONE
            it.fullscreenButton.setOnClickListener(FullscreenClickListener(it))

        }

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // Load-more requests further items for the same program guid. Pull-to-refresh is handled
        // separately by TVDetailRefreshListener.
        binding.refreshLayout.setOnLoadMoreListener { vm.loadVideoDic(false, newsTypeInfo.guid, false) }
        binding.refreshLayout.setOnRefreshListener(TVDetailRefreshListener(this));

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
        binding.subtitleView.setText(newsTypeInfo.name)
        binding.titleView.setText(newsTypeInfo.remark)


        vm.videoDic.observe(this) { list ->
            // page 1 is a refresh, so the list starts over; the first item is selected once
            if (vm.page == 1) adapter.items?.clear()
            adapter.addItems(list)
            // One observer serves both refresh and load-more, so it ends both indicators whichever
            // one started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (currentIndex == -1 && !list.isNullOrEmpty()) selectSeePoint(DEFAULT_POSITION)
        }
        vm.videoChildDic.observe(this) {
            // The `!!` makes a null emission throw. The header count shows the list size, for
            // example "看点（3）" for three clips.
            it!!.let {
                headerLayout.countText?.text = "看点（${it.size}）"
                // The clip row is cleared before rebuilding, so clips from a previously selected
                // episode do not pile up.
                headerLayout.leftLayout?.removeAllViews()

                val radius = DensityUtil.dpToPx(this, 5).toFloat()
                it.forEachIndexed { index: Int, info: NewsTypeInfo ->
                    val item = SimpleRowBinding.inflate(layoutInflater)
                    item.root.clickWithTrigger {
                        // Children are added in list order after the clear, so a child's position
                        // equals the clip's index. The footer overlay is shown only on the tapped
                        // clip and hidden on all others.
                        for (childIndex in 0 until (headerLayout.leftLayout?.childCount ?: 0)) {
                            headerLayout.leftLayout?.let {
                                val view = headerLayout.leftLayout?.getChildAt(childIndex)
                                view?.let {
                                    val leftView = SimpleRowBinding.bind(view)
                                    if (index == childIndex) {

                                        leftView.footerLayout.visibility = View.VISIBLE
                                    } else {
                                        leftView.footerLayout.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        // These point the share link and title at the tapped clip. The next
                        // selectSeePoint clears them again.
                        focusId = info.guid ?: ""
                        currentTitle = info.title
                        // Other videos are released first so the earlier stream stops before the
                        // clip's url is set up and started.
                        GSYVideoManager.releaseAllVideos();
                        binding.videoPlayer.setUp(info.url, true, null, null, "");
                        binding.videoPlayer.startPlayLogic();

                    }

                    item.textView.setText(info.title)

                    item.root.layoutParams = LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 130f), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = DensityUtil.dpToPx(this@TVDetailActivity, 10)
                    }

                    Glide.with(item.iconView)
                        .load(R.drawable.ic_vidoe_white_gray_icon)
                        .override(DensityUtil.dpToPx(this, 16), DensityUtil.dpToPx(this, 16))
                        .into(item.iconView)

                    item.footerLayout.background = CommonUtil.createCornerRadiiDrawable(
                        parseColor("#66000000"), 0f, radius, 0f, radius)
                    item.contentLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  DensityUtil.dpToPx(this, 74f));
                    // rounded cover with a placeholder and error image
                    Glide.with(item.arrowIcon)
                        .load(info.pic ?: "")
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .transform(MultiTransformation(RoundedCorners(DensityUtil.dpToPx(this, 5))))
                        .into(item.arrowIcon)
                    headerLayout.leftLayout?.addView(item.root)


                }
                // An empty clip list leaves zero children, so the whole right-hand clip section is
                // hidden.
                if (headerLayout.leftLayout?.childCount == 0) {
                    headerLayout.rightLayout?.visibility = View.GONE
                } else {
                    headerLayout.rightLayout?.visibility = View.VISIBLE
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

        }

        // First load for the program, run once when the screen is created.
        vm.loadVideoDic(true, newsTypeInfo.guid, false)
    }

    /**
     * Records the selection and rebinds the list so only this row shows the marker. It clears any
     * clip focus, plays the episode's url if it has one, and then requests the episode's clips.
     * The index must be a valid position in adapter.items, because get(index) throws otherwise.
     */
    fun selectSeePoint(index: Int) {
        currentIndex = index
        adapter.notifyDataSetChanged()
        focusId = ""
        currentTitle = null
        this.historyId = adapter.items?.get(index)?.guid ?: ""
        if (this.adapter.items != null && this.adapter.items!!.isNotEmpty()) {
            // The subtitle becomes the episode title, falling back to the program name. That same
            // text is then read back as the player's video title.
            binding.subtitleView.setText(this.adapter.items?.get(currentIndex)?.title ?: newsTypeInfo.name)
            adapter.items?.get(index)?.let {
                it.url?.let { url ->
                    val videoName = binding.subtitleView.getText().toString()
                    // The same builder field is reused on every selection. build copies these
                    // settings onto binding.videoPlayer before the player is set up with the url.
                    optionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(url)
                        .setVideoTitle(videoName)
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayPosition(1)
                        .setPlayTag(url)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setVideoAllCallBack(TVVideoSampleCallback(this@TVDetailActivity)).build(binding.videoPlayer)

                    // UI state is reset before setUp and startPlayLogic so the new url starts from
                    // a fresh player state.
                    binding.videoPlayer.initUIState();
                    binding.videoPlayer.setUp(url, true, null, null, "");
                    binding.videoPlayer.startPlayLogic();
                }
            }


        }
        // The clip request is sent even when the episode has no url, so the header still follows
        // the selection.
        vm.loadVideoDic(true,  adapter.items?.get(index)?.guid, true)
    }

    /**
     * Declared after onCreate, but property initializers run when the activity is constructed, so
     * the builder exists before any selection.
     */
    private val optionBuilder = GSYVideoOptionBuilder()


    override fun onPause() {
        super.onPause()
        // Playback pauses and resumes with the activity's lifecycle, and the player is released in
        // onDestroy.
        binding.videoPlayer.onVideoPause();
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume();
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.release()
    }

    /**
     * "COPYURL" copies only the program link. Every other platform name gets a webpage share whose
     * link also carries historyId and focusId.
     */
    private val shareDialog by lazy {
        ShareDialog(this, { platName ->
            when (platName) {
                "COPYURL" -> {
                    CommonUtil.copyToClipboard(this, "https://app.example:9906/jwj/tvshare.html?itemid=${newsTypeInfo.guid}")
                    showToast(this, "复制成功")
                }
                else -> {
                    val oks1 = Platform.ShareParams()
                    val url = "https://app.example:9906/jwj/tvshare.html?itemid=${newsTypeInfo.guid}&historyId=${historyId}&focusId=${focusId}"
                    // The title is chosen in order: tapped clip, then program name, then episode
                    // title. For example, after tapping clip "A" the title is "A"; after a new
                    // episode is selected, currentTitle is null, so the program name is used.
                    val title: String? = currentTitle ?: (newsTypeInfo.name ?: adapter.items?.getOrNull(currentIndex)?.title)
                    oks1.setTitle(title)
                    oks1.setTitleUrl(url)
                    // Before any selection currentIndex is -1, so getOrNull returns null and the
                    // fixed slogan is used instead.
                    val shareText: String = adapter.items?.getOrNull(currentIndex)?.title ?: "权威新闻、互动直播、城市服务、生活指南"
                    oks1.setText(shareText)
                    oks1.setUrl(url)
                    var imageUrl: String = adapter.items?.getOrNull(currentIndex)?.pic ?: ""
                    oks1.setImageUrl(imageUrl)
                    // Any image url not starting with "http", including an empty one, is replaced
                    // by the bundled share logo bitmap.
                    if (!oks1.imageUrl.startsWith("http")) {
                        oks1.setImageUrl("");
                        oks1.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.ic_share_logo))
                    }
                    oks1.setShareType(Platform.SHARE_WEBPAGE)
                    val platform: Platform = ShareSDK.getPlatform(platName)

                    platform.setPlatformActionListener(ShareNoopListenerC())
                    platform.share(oks1)
                }
            }

        })

    }

    /**
     * A getter rather than a stored field, so it reads binding.header each time it is used.
     */
    val headerLayout: TextRowBinding
        get() = binding.header

}
