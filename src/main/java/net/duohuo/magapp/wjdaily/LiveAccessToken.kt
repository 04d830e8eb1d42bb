/*
 * Serializable token holder; both access_token and expires_in may be null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class LiveAccessToken(
    val access_token:String?,
    val expires_in:Long?
):Serializable
