/*
 * Adds the photo grid to the shared circle-post views and fixes the holder's viewType at 2.
 */
package viewholder

import android.view.View
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.ui.circle.MultiImageView

/**
 * Circle post with photos (type 2): the photo grid.
 */
class ImagesViewHolder(itemView: View) : CircleViewHolder(itemView, 2) {
    val imagesView: MultiImageView = itemView.findViewById(R.id.multiImagView)
}
