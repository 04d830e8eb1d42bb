/*
 * Invoking it yields a fresh MutableLiveData<Boolean> with no initial value.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData

object UserOperateVmOnSmsCodeSuccess : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
