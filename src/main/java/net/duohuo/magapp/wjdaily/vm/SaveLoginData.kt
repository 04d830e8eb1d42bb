/*
 * Publishes the token data from a login result and the matching login details to their LiveData,
 * token first.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.LoginDataInfo

internal fun UserOperateVm.saveLoginData(
    result: JKRestResult<AppToken>,
    loginData: LoginDataInfo
) {
    loginTokenLiveData().setValue(result.data)
    loginDataLiveData().setValue(loginData)
}
