/*
 * Deletes the given circle through the main API and returns the raw Retrofit response for the
 * caller to inspect.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.ui.circle.CircleItem
import retrofit2.Response

class DelCircleRequest(private val vm: CircleVm, private val circleItem: CircleItem) {
    suspend operator fun invoke(): Response<JKRestResult<String>> {
        // A null id throws here, before any request is sent.
        return ApiProvider.getRequestMain().delCircle(circleItem.id!!)
    }
}
