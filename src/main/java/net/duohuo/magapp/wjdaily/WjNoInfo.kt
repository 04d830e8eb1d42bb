/*
 * Serializable record with a required guid and an optional name and url, all printed by toString.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WjNoInfo(
    val guid: String,
    val name: String?,  //称呼
    val url: String?
) : Serializable {

    override fun toString(): String {
        return "WjNoInfo(guid=$guid, name=$name, url=$url)"
    }
}
