/*
 * Each invocation returns a new, empty MutableLiveData<String> with no shared state.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData

object UserOperateVmPayCode : () -> MutableLiveData<String> {
    override operator fun invoke(): MutableLiveData<String> = MutableLiveData()
}
