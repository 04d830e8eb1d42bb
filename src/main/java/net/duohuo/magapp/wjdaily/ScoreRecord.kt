/*
 * Serializable score entry: type, integer score, addday, guid and id.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class ScoreRecord(
    val type: String?,
    val score: Int,
    val addday: String?,
    val guid: String?,
    val id: String?
) : Serializable
