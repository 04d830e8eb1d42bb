/*
 * Loads the home news page given by newsIndexPage into newsList. On page 1 only, it also fills
 * bannerList, funMenuList and advertList. The requests run one after another, and isIndexLoading
 * stays true from the first request until the last result is stored.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.requestResult

/**
 * 获取首页新闻，包括banner 首页日报
 *
 */
suspend fun NewsVm.getNewsIndex() {
    isIndexLoading = true
    val itemId = "023a9fae-ec56-472b-aa7a-e06331f508de"
    // The news request runs before the page-1 extras, but its result is stored last, after them.
    val resultNews = requestResult { ApiProvider.getRequestMain().getNewsList(itemId, newsIndexPage) }
    //首次请求才请求banner
    if (newsIndexPage == 1) {
        //banner
        val resultBanner = requestResult { ApiProvider.getRequestMain().getBanner(7, null) }
        if (resultBanner.success) {
            bannerList.value = resultBanner.data
        }
        //功能菜单
        val resultFunMenu = requestResult { ApiProvider.getRequestMain().getNewsDic(null, "application") }
        if (resultFunMenu.success) {
            funMenuList.value = resultFunMenu.data
        }
        //advertIndex  4 首页日报
        val resultAdvertIndex = requestResult { ApiProvider.getRequestMain().getBanner(4, itemId) }
        if (resultAdvertIndex.success) {
            advertList.value = resultAdvertIndex.data?.toMutableList()
        }
    }

    if (resultNews.success) {
        newsList.value = resultNews.data
    } else {
        // A failed page sets newsList to null instead of keeping the earlier list. A failed extra
        // request, by contrast, leaves its list unchanged.
        newsList.value = null
    }
    // The home page load has ended.
    isIndexLoading = false
}
