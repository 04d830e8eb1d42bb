/*
 * A stateless function object that returns a fresh, empty LiveData for authentication results on
 * every call.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.JKRestResult

internal object AuthResultFactory : () -> MutableLiveData<JKRestResult<String>> {
    override fun invoke(): MutableLiveData<JKRestResult<String>> {
        return MutableLiveData()
    }
}
