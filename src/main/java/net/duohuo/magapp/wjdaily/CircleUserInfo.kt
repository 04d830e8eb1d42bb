/*
 * Serializable user record of guid, name and pic, all nullable and mutable.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class CircleUserInfo(var guid: String?,
                          var name: String?,
                          var pic: String?):Serializable
