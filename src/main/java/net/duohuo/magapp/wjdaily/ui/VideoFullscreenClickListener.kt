/*
 * Switches the wrapped video player to fullscreen when the attached view is clicked, using the
 * player's own context.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View
import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer

class VideoFullscreenClickListener(
    private val videoPlayer: NormalVideoPlayer
) : View.OnClickListener {
    override fun onClick(v: View?) {
        videoPlayer.startWindowFullscreen(videoPlayer.context, false, true)
    }
}
