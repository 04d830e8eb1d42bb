/*
 * Serializable pair of nullable strings, equal whenever both fields match.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class LiveToken(val token: String?, val tokenKey: String?) : Serializable {
}
