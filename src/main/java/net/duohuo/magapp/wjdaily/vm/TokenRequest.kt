/*
 * Sends the header and body maps to the main API's getToken call, and TreeMap keeps both in key
 * order.
 */
package net.duohuo.magapp.wjdaily.vm

import java.util.TreeMap

import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun tokenRequest(
    headerMap: TreeMap<String, String>,
    map: TreeMap<String, String>
): Response<JKRestResult<AppToken>> {
    return ApiProvider.getRequestMain().getToken(headerMap, map)
}
