/*
 * Removes the like on the circle with the given id through the main API and returns the raw
 * Retrofit response.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.JKRestResult
import retrofit2.Response

class DelCircleLikeRequest(private val vm: CircleVm, private val circleId: String) {
    suspend operator fun invoke(): Response<JKRestResult<String>> {
        return ApiProvider.getRequestMain().delCircleLike(circleId)
    }
}
