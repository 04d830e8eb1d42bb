/*
 * Serializable record of one entry with mostly nullable string fields and an integer lv.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class AppChildInfo (
    val name: String?,
    val logo: String?,
    val guid: String?,
    val pid: String?,
    val remark: String?,
    val rootname: String?,
    val url: String?,
    val lv: Int
) : Serializable{
    /**
     * Requires a non-null name and leaves logo, guid, pid, remark and rootname null.
     */
    constructor(name: String, url: String?, lv: Int) : this(name, null, null,
        null, null, null, url, lv)
}
