/*
 * Fetches dictionary entries of type "news" for one topic guid and returns the raw Retrofit
 * response, so the caller checks status and body.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import retrofit2.Response

suspend fun NewsVm.getTopicDetailResult(guid: String): Response<JKRestResult<List<NewsTypeInfo>>> {
    return ApiProvider.getRequestMain().getNewsDic(null, "news", null, guid)

}
