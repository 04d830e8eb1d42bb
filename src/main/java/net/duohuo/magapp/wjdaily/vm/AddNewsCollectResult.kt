package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * Passes newsid to addCollect as given.
 */
suspend fun addNewsCollectResult(newsid: String) =
    ApiProvider.getRequestMain().addCollect(newsid)
