/*
 * Callback that releases all GSY video players, then hides and destroys the floating window tagged
 * new.
 */
package net.duohuo.magapp.wjdaily.ui

import com.yhao.floatwindow.FloatWindow
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager

object ReleaseVideosAction : (ImageView) -> Unit {
    override fun invoke(_it: ImageView) {
        GSYVideoManager.releaseAllVideos()
        FloatWindow.get("new")?.hide()
        FloatWindow.destroy("new")
    }
}
