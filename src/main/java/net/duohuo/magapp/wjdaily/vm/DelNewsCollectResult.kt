package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * A null newsid is passed to delCollect unchecked.
 */
suspend fun delNewsCollectResult(newsid: String?) =
    ApiProvider.getRequestMain().delCollect(newsid)
