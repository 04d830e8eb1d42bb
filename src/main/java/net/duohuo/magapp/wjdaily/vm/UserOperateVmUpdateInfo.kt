/*
 * Yields a new, empty MutableLiveData<UpdateInfo> per invocation, so each call creates a separate
 * holder.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.UpdateInfo

object UserOperateVmUpdateInfo : () -> MutableLiveData<UpdateInfo> {
    override operator fun invoke(): MutableLiveData<UpdateInfo> = MutableLiveData()
}
