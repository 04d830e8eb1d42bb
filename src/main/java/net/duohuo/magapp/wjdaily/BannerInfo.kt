/*
 * Serializable banner record in which every field, including sort, may be null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class BannerInfo(
    val guid: String?,
    val pic: String?,
    val url: String?,
    val sort: Int?,
    val name: String?
) : Serializable
