package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * Passes newsid to delCollect as given.
 */
suspend fun delNewsCollectResult(newsid: String) =
    ApiProvider.getRequestMain().delCollect(newsid)
