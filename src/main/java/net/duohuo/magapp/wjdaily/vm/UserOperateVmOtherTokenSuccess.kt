/*
 * Creates a new, empty MutableLiveData holding AppChildInfo each time it is called as a function.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.AppChildInfo

object UserOperateVmOtherTokenSuccess : () -> MutableLiveData<AppChildInfo> {
    override operator fun invoke(): MutableLiveData<AppChildInfo> = MutableLiveData()
}
