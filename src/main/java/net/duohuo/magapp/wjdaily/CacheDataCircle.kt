/*
 * Serializable holder whose nullable CircleInfo list can be reassigned.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo

data class CacheDataCircle (var circleList: List<CircleInfo>?): Serializable
