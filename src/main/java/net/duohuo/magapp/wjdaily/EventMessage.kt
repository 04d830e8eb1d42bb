/*
 * Serializable message carrying only a tag string; data class equality compares tags.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class EventMessage(val tag: String) : Serializable
