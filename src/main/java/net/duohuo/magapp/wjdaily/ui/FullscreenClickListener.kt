/*
 * Click listener that switches the given NormalVideoPlayer into window fullscreen, using the
 * player's own context.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View
import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer

class FullscreenClickListener(private val player: NormalVideoPlayer): View.OnClickListener {

    override fun onClick(v: View?) {
        player.startWindowFullscreen(player.context, false, true)
    }
}
