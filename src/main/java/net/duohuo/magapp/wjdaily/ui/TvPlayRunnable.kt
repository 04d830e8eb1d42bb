package net.duohuo.magapp.wjdaily.ui

class TvPlayRunnable(
    private val activity: TVActivity
) : Runnable {
    override fun run() {
        // With shouldRefresh set the stream is rebuilt and started; otherwise playback only
        // resumes.
        if (activity.shouldRefresh) {
            activity.binding.videoPlayer.initUIState()
            activity.binding.videoPlayer.setUp("https://stream.example/live/ch1.m3u8", true, null, null, "")
            activity.binding.videoPlayer.startPlayLogic()
            // Cleared so the next run resumes instead of rebuilding.
            activity.shouldRefresh = false
        } else {
            activity.binding.videoPlayer.onVideoResume()
        }
    }
}
