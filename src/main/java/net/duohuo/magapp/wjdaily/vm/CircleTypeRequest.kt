/*
 * Fetches a NewsTypeInfo list from getNewsDic using fixed arguments and a null third one, and
 * returns the raw Retrofit response.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider
import retrofit2.Response

class CircleTypeRequest(private val vm: CircleVm) {
    suspend operator fun invoke(): Response<JKRestResult<List<NewsTypeInfo>>> {
        return ApiProvider.getRequestMain().getNewsDic("0", "paike", null)
    }
}
