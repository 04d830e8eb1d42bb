package net.duohuo.magapp.wjdaily.ui

import com.bumptech.glide.load.resource.bitmap.w_2
import app.binding.SeekBarBinding
import e9.r
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R

class PlayFmIconLoader(
    private val info: PlayFmInfo,
    private val binding: SeekBarBinding,
    private val activity: MainActivity
) : r {
    override fun a() {}
    override fun b() {}
    override fun c() {}
    override fun d() {}
    override fun onDismiss() {}

    /**
     * Only e does work; every other callback is a no-op.
     */
    override fun e() {
        val iconUrl = info.icon
        // A null or empty icon shows the default cover without starting a load.
        if (!iconUrl.isNullOrEmpty()) {
            // 8dp converted to pixels is the value given to w_2.
            val width = DensityUtil.dpToPx(activity, 8)
            val requestBuilder = com.bumptech.glide.b_2.f(binding.imageOne).k()
            requestBuilder.F = iconUrl ?: ""
            requestBuilder.H = true
            requestBuilder
                .e(R.drawable.my_radio_cover)
                .i(R.drawable.my_radio_cover)
            requestBuilder.q(d3.c_2(w_2(width)), true)
            requestBuilder.y(binding.imageOne)
        } else {
            binding.imageOne.setImageResource(R.drawable.my_radio_cover)
        }
    }

    override fun f(first: Int, second: Int) {}
}
