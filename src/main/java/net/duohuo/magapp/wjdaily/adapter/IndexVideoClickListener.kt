/*
 * Click handler that puts the video player of an IndexAdapter video row into full-screen window
 * mode, using the given context.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.view.View

class IndexVideoClickListener(
    private val holder: IndexAdapter.VideoViewHolder,
    private val context: Context
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.binding.videoPlayer.startWindowFullscreen(context, false, true)
    }
}
