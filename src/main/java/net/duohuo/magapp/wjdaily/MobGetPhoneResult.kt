/*
 * Serializable result whose status is required while its string fields may be null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class MobGetPhoneResult
(
        val error: String?,
        val res: String?,
        val seqid: String?,
        val status: Int
) : Serializable {
}
