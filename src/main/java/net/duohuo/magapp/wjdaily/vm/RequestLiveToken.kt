/*
 * Requests a live token by turning the given string map into a JSON request body and sending it
 * with the supplied token.
 */
package net.duohuo.magapp.wjdaily.vm

import com.google.gson.Gson

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.LiveToken
import net.duohuo.magapp.wjdaily.request.ApiProvider

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

internal suspend fun requestLiveToken(
    token: String,
    requestBody: Map<String, String>
): Response<JKRestResult<LiveToken>> {
    val main = ApiProvider.getRequestMain()
    // Each map entry becomes one field of a flat JSON object, sent with a UTF-8 JSON content type.
    val body = Gson().toJson(requestBody).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    return main.getLiveToken(token, body)
}
