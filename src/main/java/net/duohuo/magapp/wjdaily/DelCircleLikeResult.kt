/*
 * Immutable Serializable value pairing an integer position with a favortId string.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class DelCircleLikeResult (
    val position: Int,
    val favortId: String
    ) : Serializable
