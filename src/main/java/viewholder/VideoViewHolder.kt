/*
 * Adds the video container, cover and play views to the shared post views, with viewType 3.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import net.duohuo.magapp.wjdaily.R

/**
 * Circle post with a video (type 3): the cover with its play button, shown in place of photos.
 */
class VideoViewHolder(itemView: View) : CircleViewHolder(itemView, 3) {
    val videoContainer: View = itemView.findViewById(R.id.videoView)
    val coverView: ImageView = itemView.findViewById(R.id.coverView)
    val playView: ImageView = itemView.findViewById(R.id.playView)

    /**
     * Every video holder makes the container visible, so the shared layout can keep it hidden for
     * other post types.
     */
    init {
        videoContainer.visibility = View.VISIBLE
    }
}
