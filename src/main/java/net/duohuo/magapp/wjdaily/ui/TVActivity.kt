/*
 * Plays one fixed video stream above a two-column grid of video categories, and opens
 * TVDetailActivity for the category tapped. In onCreate the player is styled, the grid and header
 * are wired, NewsVm is asked to load the "video" categories, and the stream starts. The grid is
 * filled only through the newsDics observer, which replaces the adapter contents each time NewsVm
 * publishes a list. The player follows the activity lifecycle: onPause pauses it, onResume posts
 * TvPlayRunnable after 100 ms, and onDestroy releases every video held by GSYVideoManager.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import app.binding.UserRowBinding
import app.binding.VideoFeedBinding
import com.yhao.floatwindow.FloatWindow
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.ChannelDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.GridSpacingItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class TVActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Created on first access and scoped to this activity by ViewModelProvider; it is also handed
     * to BaseActivity through getViewModels.
     */
    val newsVm: NewsVm by lazy {
        ViewModelProvider(this).get(NewsVm::class.java)
    }

    override fun getViewModels(): Array<BaseVm>? = arrayOf<BaseVm>(newsVm)

    /**
     * Set to true each time a grid item is tapped, just before TVDetailActivity is started.
     */
    var shouldRefresh = true

    /**
     * Starts with an empty list; the newsDics observer in onCreate supplies the rows, each bound
     * to a UserRowBinding.
     */
    private val adapter by lazy {

        BindingAdapter<NewsTypeInfo, UserRowBinding>(ArrayList(), { layoutInflater, viewGroup ->
            UserRowBinding.inflate(layoutInflater, viewGroup, false)
        }, { binding, itemInfo, _ ->
            binding.name.text = itemInfo.name

            binding.avatar.apply {
                // The 8 dp corner radius is converted to pixels for RoundedCorners, which runs
                // after CenterCrop in the transformation chain.
                val d = DensityUtil.dpToPx(this@TVActivity, 8)
                // A null icon is passed as an empty string rather than null; if loading fails,
                // pic_zw is shown, the same drawable used as the placeholder.
                Glide.with(this).load(itemInfo.icon ?: "")
                    .error(R.drawable.pic_zw).placeholder(R.drawable.pic_zw)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(d))).into(this)

                binding.avatar.scaleType = ImageView.ScaleType.FIT_START
                binding.avatar.adjustViewBounds = true
            }
            binding.avatar.clickWithTrigger {
                shouldRefresh = true
                val intent = Intent(this@TVActivity, TVDetailActivity::class.java)
                // The whole NewsTypeInfo is passed under the "info" key for TVDetailActivity to
                // read.
                intent.putExtraPairs("info" to itemInfo)
                startActivity(intent)
            }
        })
    }

    val channelDialog: ChannelDialog by lazy {
        ChannelDialog(this)
    }

    init {
        GSYVideoOptionBuilder()
    }

    override fun createBinding(): ViewBinding {
        return VideoFeedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        (binding as VideoFeedBinding).toolbar.name.text = "星河频道"

        val tvBinding = binding as VideoFeedBinding
        tvBinding.videoPlayer.apply {
            // Zero height removes the progress bar, and isInvisible hides the time views and seek
            // bar while keeping their layout space, so no position controls are shown.
            progressBar.layoutParams.height = 0
            startTimeView.isInvisible = true
            totalTimeView.isInvisible = true
            seekBar.isInvisible = true
            // 0.5625 is 9/16, so the player keeps a 16:9 frame relative to the width DensityUtil
            // reports.
            layoutParams.height = DensityUtil.widthPercent(this@TVActivity, 0.5625f)
            backButton.visibility = View.GONE
            fullscreenButton.setOnClickListener(VideoFullscreenClickListener(this))
        }

        tvBinding.recyclerView.run {
            // The span count of 2 must match the first argument of GridSpacingItemDecoration, or
            // the spacing is computed for the wrong number of columns.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            adapter = this@TVActivity.adapter

            setPadding(0, DensityUtil.dpToPx(context, 10), 0, 0)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 13), true
                )
            )
        }
        tvBinding.headerLayout.background = CommonUtil.createRoundedDrawable(
            getColorCompat(
                this@TVActivity, R.color.color_333333
            ), DensityUtil.dpToPx(this@TVActivity, 8)
        )
        // The dialog is built lazily on the first tap and reused after that.
        tvBinding.headerLayout.setOnClickListener { channelDialog.show() }

        Glide.with(tvBinding.coverImage).load(R.drawable.bg_other_avatar_default_c)
            .override(
                DensityUtil.dpToPx(this@TVActivity, 20), DensityUtil.dpToPx(this@TVActivity, 20)
            ).into(tvBinding.coverImage)

        tvBinding.titleView.text = "星河频道"
        // A fresh list replaces the rows rather than being appended; a null list leaves the grid
        // empty. If items is null, the clear is skipped.
        newsVm.newsDics.observe(this) { list ->
            adapter.items?.clear()
            adapter.addItems(list ?: emptyList())
        }
        // The result arrives through the newsDics observer registered above, so the observer has
        // to be in place before this call.
        newsVm.loadNewsDic(null, "video")

        // A failure to destroy the float window is only printed, so the stream below still starts.
        try {
            FloatWindow.destroy("new")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (binding as VideoFeedBinding).videoPlayer.setUp(
            "https://stream.example/live/ch1.m3u8", true, null, null, ""
        )
        (binding as VideoFeedBinding).videoPlayer.startPlayLogic()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The overlay permission is queried, its result is not used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the videos held by the shared GSYVideoManager, not just this activity's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        (binding as VideoFeedBinding).videoPlayer.onVideoPause()
    }

    /**
     * The restart is left to TvPlayRunnable, which is posted on the player's view queue to run 100
     * ms later.
     */
    override fun onResume() {
        super.onResume()
        (binding as VideoFeedBinding).videoPlayer.postDelayed(TvPlayRunnable(this), 100)
    }

}
