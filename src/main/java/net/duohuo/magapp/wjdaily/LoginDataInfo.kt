/*
 * Serializable holder with three nullable fields, the Int flag included.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class LoginDataInfo(val isValid: Int?, val pd: String?, val phone: String?) : Serializable {
}
