/*
 * Serializable record with a required itemid and optional name and icon.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class AttentionInfo(
    val itemid: String,
    val name: String?,
    val icon: String?): Serializable
