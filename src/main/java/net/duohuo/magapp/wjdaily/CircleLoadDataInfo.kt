/*
 * Immutable, serializable pairing of a non-null classid string with an isFirst flag.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class CircleLoadDataInfo(val classid: String, val isFirst: Boolean) : Serializable
