/*
 * Serializable item with guid, name, url, icon and an optional NewsTypeInfo list.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class PlayFmInfo(
    val guid: String?,
    val name: String?,
    val url: String?,
    val icon: String?,
    val list: List<NewsTypeInfo>? = null
) : Serializable
