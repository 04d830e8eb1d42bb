/*
 * Each invoke builds a list adapter over the radio items in playFmInfo, with every row inflated
 * from TipTextBinding. Tapping a row points the activity's video player at that item's url and
 * starts it, shows the item's title in the seek bar binding, and closes the audio_dialog floating
 * window.
 */
package net.duohuo.magapp.wjdaily.ui

import com.yhao.floatwindow.FloatWindow
import app.binding.SeekBarBinding
import app.binding.TipTextBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.setRoundedBackground
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class RadioAdapterFactory(
    private val playFmInfo: PlayFmInfo,
    private val activity: MainActivity,
    private val view: SeekBarBinding
) : () -> BindingAdapter<NewsTypeInfo, TipTextBinding> {
    override fun invoke(): BindingAdapter<NewsTypeInfo, TipTextBinding> {
        return BindingAdapter(
            playFmInfo.list.orEmpty().toMutableList(),
            { inflater, parent ->
                TipTextBinding.inflate(
                    inflater,
                    parent, false
                )
            },
            { jBinding, itemInfo, _ ->
                jBinding.root.setRoundedBackground(
                    R.drawable.selector_video_select_bg_gray, DensityUtil.dpToPx(
                        activity, 10
                    )
                )
                jBinding.rootView.text = itemInfo.title
                jBinding.rootView.setTextColor(activity.getColorCompat(R.color.select_normal_1))
                jBinding.root.clickWithTrigger {
                    // The tag carries the program guid; for example, guid 42 gives RADIO_42.
                    activity.binding.videoPlayer.setPlayTag("RADIO_${playFmInfo.guid}")
                    activity.binding.videoPlayer.setUp(
                        itemInfo.url,
                        false,
                        ""
                    )
                    // Playback starts only after the tag and the source are set.
                    activity.binding.videoPlayer.startPlayLogic()

                    view.textTwo.setText(itemInfo.title)

                    FloatWindow.destroy("audio_dialog")
                }
            }
        )
    }
}
