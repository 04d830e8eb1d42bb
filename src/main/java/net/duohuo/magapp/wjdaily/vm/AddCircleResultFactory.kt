/*
 * Each call returns a new, empty MutableLiveData for post-add results, used as a no-argument
 * factory function.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.JKRestResult

internal class AddCircleResultFactory : Function0<MutableLiveData<JKRestResult<String>>> {
    override fun invoke(): MutableLiveData<JKRestResult<String>> {
        return MutableLiveData<JKRestResult<String>>()
    }
}
