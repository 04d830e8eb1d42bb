/*
 * Serializable wrapper holding a single nullable access_token string.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class AppToken (val access_token: String?):Serializable
