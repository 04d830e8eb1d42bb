/*
 * Starts or resumes the TV live stream. When the activity's shouldRefresh flag is set, it resets
 * the player, sets up the stream and plays it, then clears the flag so later runs only resume. The
 * binding must be a VideoFeedBinding.
 */
package net.duohuo.magapp.wjdaily.ui

import app.binding.VideoFeedBinding

class TvPlayRunnable(
    private val activity: TVActivity
) : Runnable {
    override fun run() {
        if (activity.shouldRefresh) {
            (activity.binding as VideoFeedBinding).videoPlayer.initUIState()
            (activity.binding as VideoFeedBinding).videoPlayer.setUp("https://stream.example/live/ch1.m3u8", true, null, null, "")
            (activity.binding as VideoFeedBinding).videoPlayer.startPlayLogic()
            activity.shouldRefresh = false
        } else {
            (activity.binding as VideoFeedBinding).videoPlayer.onVideoResume()
        }
    }
}
