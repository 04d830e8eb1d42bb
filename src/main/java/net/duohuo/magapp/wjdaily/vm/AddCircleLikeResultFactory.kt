/*
 * Each call returns a new, empty MutableLiveData for like results, used as a no-argument factory
 * function.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.AddCircleLikeResult

internal class AddCircleLikeResultFactory : Function0<MutableLiveData<AddCircleLikeResult>> {
    override fun invoke(): MutableLiveData<AddCircleLikeResult> {
        return MutableLiveData<AddCircleLikeResult>()
    }
}
