/*
 * Serializable unread count, zero when built without an argument.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class UnReadMsgCount(val unReadCount: Int = 0) : Serializable
