/*
 * Loads one page of a column's articles for NewsVm and, if asked, its type-3 banners, then
 * publishes each result to the view model's fields. The list is posted last and isItemLoading is
 * cleared at the end.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

// 获取文章二级列表
internal suspend fun NewsVm.getNewsByItemId(requestBanner: Boolean, itemId: String) {
    val result = requestResult {
        ApiProvider.getRequestMain().getNewsList(
            itemId, itemPage
        )
    }


    if (requestBanner) {
        // 添加栏目专题
        val bannerListResult = requestResult<List<BannerInfo>> {
            ApiProvider.getRequestMain().getBanner(3, itemId)
        }
        if (bannerListResult.success) {
            bannerList.value = bannerListResult.data
        }
    }
    // Ads (type 4) are fetched only when itemPage is 1, so later pages keep the current
    // advertList.
    if (itemPage == 1) {
        // 每个分类下的广告位
        val advertResult = requestResult<List<BannerInfo>> {
            ApiProvider.getRequestMain().getBanner(4, itemId)
        }
        if (advertResult.success) {
            advertList.value = advertResult.data!!.toMutableList()
        }
    }
    // 文章列表在栏目专题和广告位之后才发布
    if (result.success) {
        newsList.value = result.data
    } else {
        // Failure posts null, which observers can tell apart from an empty list.
        newsList.value = null
    }
    isItemLoading = false
}
