/*
 * Serializable update data: integer mustupdate, versionno, version, remark, type and url.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class UpdateInfo(
    val mustupdate: Int,
    val versionno: String?,
    val remark: String?,
    val type: String?,
    val version: String?,
    val url: String?
) : Serializable
