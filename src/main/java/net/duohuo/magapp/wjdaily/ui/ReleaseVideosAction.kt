package net.duohuo.magapp.wjdaily.ui

import analytics.Analytics
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager

object ReleaseVideosAction : (ImageView) -> Unit {
    override fun invoke(_it: ImageView) {
        GSYVideoManager.releaseAllVideos()
        Analytics.begin("new")
            .end()
        Analytics.log("new")
    }
}
