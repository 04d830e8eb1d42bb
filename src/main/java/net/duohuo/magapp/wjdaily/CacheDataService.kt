/*
 * Serializable holder of a nullable news list and a nullable app list.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class CacheDataService(var newsInfo: List<NewsInfo>?,
                            var appList: List<NewsTypeInfo>?): Serializable
