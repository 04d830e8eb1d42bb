/*
 * Serializable like entry on a circle post: an id plus the liking user.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import java.io.Serializable
import net.duohuo.magapp.wjdaily.CircleUserInfo

class FavortItem : Serializable {
  var id: String? = null
  var user: CircleUserInfo? = null

  companion object {
    private const val serialVersionUID = 1L
  }
}
