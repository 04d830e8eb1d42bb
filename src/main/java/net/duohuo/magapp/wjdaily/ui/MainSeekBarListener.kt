/*
 * Seeks the main video player only when the user releases the seek bar, so progress changes during
 * dragging are ignored.
 */
package net.duohuo.magapp.wjdaily.ui

import android.widget.SeekBar

class MainSeekBarListener(private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seek bar seeks to 0.
        val progress = seekBar?.progress?.toLong() ?: 0L
        activity.binding.videoPlayer.seekTo(progress)
    }
}
