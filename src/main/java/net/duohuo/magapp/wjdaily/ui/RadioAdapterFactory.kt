package net.duohuo.magapp.wjdaily.ui

import analytics.Analytics
import app.binding.SeekBarBinding
import app.binding.TipTextBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.setRoundBackground
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class RadioAdapterFactory(
    private val playFmInfo: PlayFmInfo,
    private val activity: MainActivity,
    private val view: SeekBarBinding
) : () -> BindingAdapter<NewsTypeInfo, TipTextBinding> {
    override fun invoke(): BindingAdapter<NewsTypeInfo, TipTextBinding> {
        return BindingAdapter(
            playFmInfo.list.toList(),
            { inflater, parent ->
                TipTextBinding.inflate(
                    inflater,
                    parent, false
                )
            },
            { jBinding, itemInfo, _ ->
                jBinding.root.setRoundBackground(
                    R.drawable.selector_video_select_bg_gray, DensityUtil.dpToPx(
                        activity, 10
                    )
                )
                jBinding.root.text = itemInfo.title
                jBinding.root.setTextColor(activity.getColorCompat(R.color.select_normal_1))
                jBinding.root.clickWithTrigger {
                    activity.getBinding().videoPlayer.setPlayTag("RADIO_${playFmInfo.guid}")
                    activity.getBinding().videoPlayer.setUp(
                        itemInfo.url,
                        false,
                        ""
                    )
                    activity.getBinding().videoPlayer.startPlayLogic()

                    view.textTwo.setText(itemInfo.title)

                    Analytics
                        .log("audio_dialog")
                }
            }
        )
    }
}
