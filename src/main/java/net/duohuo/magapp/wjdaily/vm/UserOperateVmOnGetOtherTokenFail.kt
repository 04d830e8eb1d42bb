/*
 * Returns a new, empty MutableLiveData<Boolean> each time the object is invoked.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData

object UserOperateVmOnGetOtherTokenFail : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
