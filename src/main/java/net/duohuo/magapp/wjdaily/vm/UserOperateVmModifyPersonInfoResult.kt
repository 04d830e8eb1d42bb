/*
 * Supplies a new, empty MutableLiveData<Boolean> on every invocation, starting with no value set.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData

/*
 * nicknameNew 更新昵称
 * imgurlNew 更新头像
 */

object UserOperateVmModifyPersonInfoResult : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
