package viewholder

import android.view.View

/**
 * Circle post that shares a link (type 1).
 */
class LinkViewHolder(itemView: View) : CircleViewHolder(itemView, 1)
