/*
 * Serializable holder of banner, news and menu lists, each of which may be null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class CacheDataIndex(var bannerList: List<BannerInfo>?,
                          var newsList: List<NewsInfo>?,
                          var funMenuList: List<NewsTypeInfo>?): Serializable
