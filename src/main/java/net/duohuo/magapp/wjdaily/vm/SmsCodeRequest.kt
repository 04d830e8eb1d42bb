/*
 * Requests an SMS code for the given phone from the main API and returns the raw Retrofit
 * response.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun smsCodeRequest(phone: String): Response<JKRestResult<String>> {
    return ApiProvider.getRequestMain().getSmsCode(phone)
}
