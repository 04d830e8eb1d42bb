/*
 * Sends a like for the circle with the given guid and returns the raw Retrofit response; checking
 * it is left to the caller.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import retrofit2.Response

internal suspend fun addCircleLikeRequest(circleGuid: String): Response<JKRestResult<String>> {
    val requestMain = ApiProvider.getRequestMain()
    return requestMain.addCircleLike(circleGuid)
}
