/*
 * Invoking it suspends on the main API's removePubser call and returns the Retrofit Response as
 * is, with no success check.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import retrofit2.Response

/*
 * 注销用户请求
 */

class UserOperateVmRemoveUserResult(private val vm: UserOperateVm) {
    suspend operator fun invoke(): Response<JKRestResult<String>> = ApiProvider.getRequestMain().removePubser()
}
