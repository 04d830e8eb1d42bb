/*
 * Plays one video, given in the "path" extra, in a full-width player, with the "thum" image as its
 * thumbnail. The activity closes at once if path is empty. Tapping the cover also closes it. The
 * thumbnail height defaults to 9/16 of the width minus 30 dp; an "imagescale" extra replaces this
 * with width times that scale. The screen stays on while the activity is shown. Playback is
 * paused, resumed and released along with the activity's lifecycle.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.VideoItemBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class VideoPlayActivity : BaseActivity<ViewBinding>() {
    override fun getViewModels(): Array<BaseVm>? = null

    override fun createBinding(): ViewBinding {
        return VideoItemBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarColors(Color.BLACK, false)
        window.navigationBarColor = Color.BLACK
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val path = this.intent.getStringExtra("path")
        val thum = this.intent.getStringExtra("thum")
        val imageScale = this.intent.getStringExtra("imagescale")
        // Both null and "" count as empty, and the return stops any player setup.
        if (TextUtils.isEmpty(path)) {
            finish()
            return
        }
        (binding as VideoItemBinding).coverImage.clickWithTrigger {
            finish()
        }

        // Multiplying before dividing keeps integer precision: a base of 1000 px gives 9000 / 16 =
        // 562.
        var d = (DensityUtil.widthPercentMinus(
            this, 1f, DensityUtil.dpToPx(this, 30)
        )) * 9 / 16

        if (!TextUtils.isEmpty(imageScale)) {
            // The scale is parsed from a string, so a non-numeric value throws
            // NumberFormatException. For example, "0.75" at a width of 1080 px gives 810.
            d = ((1.0f * DensityUtil.widthPercent(this, 1.0f)) * imageScale!!.toFloat()).toInt()
        }

        (binding as VideoItemBinding).videoPlayer.run {
            var imageView = ImageView(context)
            Glide.with(imageView).load(thum ?: "").error(R.drawable.pic_zw).placeholder(R.drawable.pic_zw)
                .into(imageView)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, d
            )
            setThumbImageView(imageView)
            progressBar.layoutParams.height = 0
            startTimeView.isInvisible = true
            totalTimeView.isInvisible = true
            seekBar.isInvisible = true
            backButton.visibility = View.GONE
            // The UI state is reset before setUpLazy is given the path; the true argument is the
            // player's cache flag.
            initUIState()
            setUpLazy(path, true, null, null, "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        (binding as VideoItemBinding).videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        (binding as VideoItemBinding).videoPlayer.onVideoResume()
    }

}
