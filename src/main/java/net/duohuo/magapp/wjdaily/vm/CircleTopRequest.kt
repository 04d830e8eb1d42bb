/*
 * Calls the main API's getCircleTop with two fixed arguments of 1 and returns the raw Retrofit
 * response for the caller to check.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import retrofit2.Response

class CircleTopRequest(private val vm: CircleVm) {

    suspend operator fun invoke(): Response<JKRestResult<List<CircleInfo>>> {
        return ApiProvider.getRequestMain().getCircleTop(1, 1)
    }
}
