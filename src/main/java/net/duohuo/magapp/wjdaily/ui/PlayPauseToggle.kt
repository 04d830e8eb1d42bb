/*
 * Toggles playback of the main activity's video player based on the shared GSYVideoManager state,
 * pausing or resuming it and setting imageTwo to the play icon when paused and the pause icon when
 * playing.
 */
package net.duohuo.magapp.wjdaily.ui

import android.widget.ImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.SeekBarBinding
import net.duohuo.magapp.wjdaily.R

// 播放与暂停的切换，传入对应的视图进行切换
class PlayPauseToggle(private val mainActivity: MainActivity, private val binding: SeekBarBinding) : (ImageView) -> Unit {
	
	override fun invoke(imageView: ImageView) {
		if (GSYVideoManager.instance().isPlaying) {
			mainActivity.binding.videoPlayer.onVideoPause()
			
			binding.imageTwo.setImageResource(R.drawable.icon_play)
		} else {
			mainActivity.binding.videoPlayer.onVideoResume()
			
			binding.imageTwo.setImageResource(R.drawable.icon_pause)
		}
	}
}
