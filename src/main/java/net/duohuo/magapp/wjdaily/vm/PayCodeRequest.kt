/*
 * Calls the main API's getPayCode and returns the raw Retrofit response without checking it.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun payCodeRequest(): Response<JKRestResult<String>> {
    return ApiProvider.getRequestMain().getPayCode()
}
