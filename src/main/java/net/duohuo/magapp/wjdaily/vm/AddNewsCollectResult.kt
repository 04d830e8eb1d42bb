package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * A null newsid is passed to addCollect unchecked.
 */
suspend fun addNewsCollectResult(newsid: String?) =
    ApiProvider.getRequestMain().addCollect(newsid)
