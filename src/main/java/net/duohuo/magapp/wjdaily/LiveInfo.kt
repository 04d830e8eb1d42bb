/*
 * Immutable serializable record whose fields are all nullable, so a missing value stays null
 * rather than blocking construction.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class LiveInfo(val guid: String?, val pic: String?, val url: String?, val title: String?,
                    val state: Int?, val addtime: String?, val edittime: String?,
                    val begintime: String?, val endtime: String?) : Serializable {
}
