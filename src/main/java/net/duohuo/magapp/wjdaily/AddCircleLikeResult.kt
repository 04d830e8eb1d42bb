/*
 * Serializable holder pairing an integer position with a FavortItem.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable
import net.duohuo.magapp.wjdaily.ui.circle.FavortItem

data class AddCircleLikeResult(val position:Int,val favortItem:FavortItem):Serializable
