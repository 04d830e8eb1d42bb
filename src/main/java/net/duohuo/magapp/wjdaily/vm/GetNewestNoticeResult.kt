/*
 * Fetches the mainPage page of the news list for itemId, passing length only when it is non-null.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun NewsVm.getNewestNoticeResult(length: Int?, itemId: String?) =
    length?.let {
        ApiProvider.getRequestMain()
            .getNewsList(itemId, mainPage, null, it)
    } ?: ApiProvider.getRequestMain()
        .getNewsList(itemId, mainPage)
