/*
 * Subclasses the standard GSY player only to expose its protected bottom-bar views as public
 * read-only properties. Each getter reads its field on every call.
 */
package net.duohuo.magapp.wjdaily.ui.custom.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The app's video player for news items and the TV screens: the standard GSY player under the
 * name the layouts and bindings use.
 */
class NormalVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs)
 {
    // the bottom bar's parts the TV and video screens hide for live streams
    val progressBar: SeekBar get() = mProgressBar
    /**
     * progressBar and seekBar return the same mProgressBar, so hiding one hides the other.
     */
    val seekBar: SeekBar get() = mProgressBar
    val startTimeView: TextView get() = mCurrentTimeTextView
    val totalTimeView: TextView get() = mTotalTimeTextView
}
