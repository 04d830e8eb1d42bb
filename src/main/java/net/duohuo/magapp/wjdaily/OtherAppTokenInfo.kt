/*
 * Serializable holder of three nullable strings, each required as a constructor argument.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class OtherAppTokenInfo(
    val token:String?,
    val uuid:String?,
    val realName: String?
):Serializable
