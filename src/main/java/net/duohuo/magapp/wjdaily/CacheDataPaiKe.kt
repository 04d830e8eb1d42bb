/*
 * Serializable pair of nullable, reassignable lists: circle type entries and CircleInfo items.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo

data class CacheDataPaiKe(var circleTypes: List<NewsTypeInfo>?,
                          var goodCircles: List<CircleInfo>?): Serializable
