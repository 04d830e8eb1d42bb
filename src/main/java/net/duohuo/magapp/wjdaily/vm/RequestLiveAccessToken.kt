/*
 * Requests a live-service access token with fixed app credentials and returns the raw Retrofit
 * response for the caller to inspect.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.LiveAccessToken
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun requestLiveAccessToken(): Response<JKRestResult<LiveAccessToken>> {
    val main = ApiProvider.getRequestMain()
    return main.getLiveAccessToken("YOUR_APP_ID", "YOUR_APP_SECRET")
}
