/*
 * Serializable group of a required title and a nullable list of AppChildInfo.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class AppParentInfo(val title: String, val list: List<AppChildInfo>?):Serializable
