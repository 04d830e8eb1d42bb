/*
 * Loads the radio cover into the floating window's image whenever that window is shown. A
 * non-empty icon URL is fetched with Glide and given rounded corners. The default cover shows
 * while the image loads and if loading fails. A null or empty URL sets the default cover directly,
 * without a request.
 */
package net.duohuo.magapp.wjdaily.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.SeekBarBinding
import com.yhao.floatwindow.ViewStateListener
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R

class PlayFmIconLoader(
    private val info: PlayFmInfo,
    private val binding: SeekBarBinding,
    private val activity: MainActivity
) : ViewStateListener {
    override fun onHide() {}
    override fun onMoveAnimStart() {}
    override fun onMoveAnimEnd() {}
    override fun onBackToDesktop() {}
    override fun onDismiss() {}

    /**
     * Only onShow does work; every other callback is a no-op.
     */
    override fun onShow() {
        val iconUrl = info.icon
        if (!iconUrl.isNullOrEmpty()) {
            // 8dp converted to pixels is the corner radius.
            val radius = DensityUtil.dpToPx(activity, 8)
            // Glide.with(view) ties the request to that view's lifecycle, and into() below
            // replaces any earlier load into the same view.
            val requestBuilder = Glide.with(binding.imageOne).asDrawable()
            requestBuilder.load(iconUrl)
            requestBuilder
                .error(R.drawable.my_radio_cover)
                .placeholder(R.drawable.my_radio_cover)
            requestBuilder.transform(MultiTransformation(RoundedCorners(radius)))
            requestBuilder.into(binding.imageOne)
        } else {
            binding.imageOne.setImageResource(R.drawable.my_radio_cover)
        }
    }

    override fun onPositionUpdate(first: Int, second: Int) {}
}
