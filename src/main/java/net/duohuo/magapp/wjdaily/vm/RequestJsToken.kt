/*
 * Exchanges a previously obtained access token for JS token information by posting the given map
 * as a JSON body.
 */
package net.duohuo.magapp.wjdaily.vm

import com.google.gson.Gson

import java.util.HashMap

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.OtherAppToken
import net.duohuo.magapp.wjdaily.OtherAppTokenInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

internal suspend fun requestJsToken(
    otherAppTokenResult: JKRestResult<OtherAppToken>,
    map: HashMap<String, String>
): Response<JKRestResult<OtherAppTokenInfo>> {
    val main = ApiProvider.getRequestMain()
    // The token string nested inside the earlier result is sent as a Bearer credential.
    val token = "Bearer ${otherAppTokenResult.data.data}"
    // Gson turns the map into a flat JSON object, which is sent with a UTF-8 JSON content type.
    val body = Gson().toJson(map).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    return main.getJsToken(token,body)
}
