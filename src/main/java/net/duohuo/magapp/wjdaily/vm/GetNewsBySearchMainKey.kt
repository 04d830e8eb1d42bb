/*
 * Fetches the searchPage page for searchKeyword with a null item id; newsList changes only on
 * success, so a failure keeps the previous list.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * 获取搜索内容
 */
internal suspend fun NewsVm.getNewsBySearchMainKey() {

    val result = requestResult {
        ApiProvider.getRequestMain().getNewsList(

            null, searchPage, searchKeyword
        )
    }
    if (result.success) {
        newsList.value = result.data
    }
}
