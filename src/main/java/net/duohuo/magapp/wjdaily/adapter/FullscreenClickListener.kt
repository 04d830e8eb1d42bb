/*
 * On any click, opens the video player of the given CollectAdapter row in a full-screen window.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.view.View

class FullscreenClickListener(
    private val holder: CollectAdapter.VideoViewHolder,
    private val context: Context
) : View.OnClickListener {
     override fun onClick(view: View?) {
         holder.binding.videoPlayer.startWindowFullscreen(context, false,true)
    }
}
