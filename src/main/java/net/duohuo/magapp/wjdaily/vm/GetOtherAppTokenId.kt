/*
 * Fetches a token for another app once, caches it in MyApp.otherAppTokenInfo and then notifies
 * observers. The first request's result, plus the user's real name, ID number and phone, feeds a
 * second request, and that request's data becomes the cache. The optional appChildInfo is posted
 * to the success LiveData only on a cache hit or after a successful second request. otherTokenBusy
 * is cleared on both exits.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.requestResult

internal suspend fun UserOperateVm.getOtherAppTokenIdResult(appChildInfo: AppChildInfo?) {
    // Cache hit: both requests are skipped.
    if (MyApp.otherAppTokenInfo != null) {
        appChildInfo?.let {
            otherTokenSuccessLiveData().setValue(it)
        }
        otherTokenBusy = false
        return
    }
    val otherAppTokenResult = requestResult {
        otherAppTokenRequest()
    }
    if (otherAppTokenResult.success && otherAppTokenResult.data.code == 200) {
        val otherTokenInfo = HashMap<String, String>()
        // Missing user info becomes empty strings, so all three keys are always sent.
        val realName = MyApp.userInfo?.name ?: ""
        otherTokenInfo["realName"] = realName
        val idNumber = MyApp.userInfo?.idcard2 ?: ""
        otherTokenInfo["idNumber"] = idNumber
        val phone = MyApp.userInfo?.phone ?: ""
        otherTokenInfo["phone"] = phone

//        获取对应app id
        val tokenResultData = requestResult {
            requestJsToken(otherAppTokenResult, otherTokenInfo)
        }
        if (tokenResultData.code == 200) {
            MyApp.otherAppTokenInfo = tokenResultData.data
            appChildInfo?.let {
                otherTokenSuccessLiveData().setValue(it)
            }
        }
    }
    // Also reached when either request fails.
    otherTokenBusy = false
}
