/*
 * Video callback for TVDetailActivity: on entering fullscreen it unmutes GSYVideoManager and shows
 * the first extra argument as the current player's title, while the other callbacks just call
 * super.
 */
package net.duohuo.magapp.wjdaily.ui

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class TVVideoSampleCallback(private val activity: TVDetailActivity) : GSYSampleCallBack() {

    override fun onPrepared(url: String, vararg objects: Any) {
        super.onPrepared(url, *objects)
    }

    override fun onQuitFullscreen(url: String, vararg objects: Any) {
        super.onQuitFullscreen(url, *objects)
    }

    override fun onEnterFullscreen(url: String, vararg objects: Any?) {
        super.onEnterFullscreen(url, *objects)
        GSYVideoManager.instance().setNeedMute(false)

        val textView =
            activity.binding.videoPlayer.currentPlayer.titleTextView
        // The title must come first among objects and be a String.
        textView.text = objects[0] as String
    }
}
