/*
 * Serializable holder pairing a non-null Int code with nullable data, time and message.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class OtherAppToken(
    val code:Int,
    val data:String?,
    val time:String?,
    val message: String?
):Serializable
