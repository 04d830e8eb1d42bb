/*
 * Serializable pair of a nullable flag string and an integer cnt.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class UserCntInfo(val flag:String?,val cnt: Int) : Serializable
