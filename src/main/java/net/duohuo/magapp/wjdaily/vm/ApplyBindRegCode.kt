/*
 * Sends the invite code to the bind endpoint, stores it on the cached user only when the request
 * succeeds, and publishes the result either way.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

internal suspend fun UserOperateVm.applyBindRegCode(inviteCode: String) {
    val result =  requestResult {
        ApiProvider.getRequestMain().bindRegCode(inviteCode)
    }
    if (result.success){
        MyApp.userInfo?.regcode = inviteCode
    }
    bindCodeResult.setValue(result)
}
