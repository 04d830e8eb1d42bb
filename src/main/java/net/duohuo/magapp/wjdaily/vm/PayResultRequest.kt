/*
 * Asks the main API for the result of the payment identified by code and returns the raw Retrofit
 * response.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.PayResultInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun payResultRequest(code: String): Response<JKRestResult<PayResultInfo>> {
    return ApiProvider.getRequestMain().getPayResult(code)
}
