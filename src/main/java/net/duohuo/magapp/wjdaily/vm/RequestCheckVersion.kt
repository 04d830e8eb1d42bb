/*
 * Fetches the available app update entries and returns the raw Retrofit response, so the caller
 * checks the status and body.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.UpdateInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider

import retrofit2.Response

internal suspend fun requestCheckVersion(): Response<JKRestResult<List<UpdateInfo>>> {
    val main = ApiProvider.getRequestMain()
    return main.checkVersion()
}
