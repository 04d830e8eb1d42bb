/*
 * Serializable wrapper holding one nullable url string.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class OpenWxJumpUrl(
    val url:String?
):Serializable
