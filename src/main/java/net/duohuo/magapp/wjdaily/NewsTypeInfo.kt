/*
 * Serializable value holder where only name, guid and icon must be passed; sort defaults to 0 and
 * the other fields to null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class NewsTypeInfo(
    val name: String?,
    val guid: String?,
    val icon: String?,
    val rootid: String? = null,
    val pid: String? = null,
    var url: String? = null,
    val remark: String? = null,
    val title: String? = null,
    val pic: String? = null,
    val addtime: String? = null,
    val sort: Int? = 0
) : Serializable
