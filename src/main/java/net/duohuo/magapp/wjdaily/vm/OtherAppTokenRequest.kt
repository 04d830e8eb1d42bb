/*
 * Calls the main API's getOtherToken and returns the raw Retrofit response, which
 * getOtherAppTokenIdResult wraps in requestResult.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.OtherAppToken
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun otherAppTokenRequest(): Response<JKRestResult<OtherAppToken>> {
    return ApiProvider.getRequestMain().getOtherToken()
}
