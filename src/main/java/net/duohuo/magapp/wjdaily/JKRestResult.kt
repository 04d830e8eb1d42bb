/*
 * Generic wrapper of code, msg, success and a payload typed G.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

/**
 * Java serialization of this wrapper fails at runtime unless the data value is itself
 * Serializable.
 */
data class JKRestResult<G>(
        val code: Int,
        val msg: String,
        val success: Boolean,
        val data: G
) : Serializable
