/*
 * Wraps one nullable, reassignable list of NewsTypeInfo menu entries for serialization.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class CacheDataRongMedia(var menuList: List<NewsTypeInfo>?): Serializable
