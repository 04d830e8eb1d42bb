/*
 * Sends a nickname and/or area change through modifyUserInfo with the picture argument left null.
 * On success, it copies each non-null value into MyApp.userInfo and sets vm.modifyPersonInfoResult
 * to true.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

class UserOperateVmModifyNickName(
    private val vm: UserOperateVm,
    private val nickName: String?,
    private val area: String?
) {
    suspend operator fun invoke() {
        val result = requestResult {
            ApiProvider.getRequestMain().modifyUserInfo(nickName, area, null)
        }
        if (result.success) {
            if (nickName != null) {
                MyApp.userInfo?.nicknameNew = nickName
            }
            if (area != null) {
                MyApp.userInfo?.area= area
            }

            // Assigns value directly, so this must run on the main thread.
            vm.modifyPersonInfoResult.value = true
        }
    }
}
