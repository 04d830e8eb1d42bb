/*
 * Each invocation returns a new MutableLiveData<Int> with no value set.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData

object CollectStateInitializer : () -> MutableLiveData<Int> {
    override fun invoke() = MutableLiveData<Int>()
}
