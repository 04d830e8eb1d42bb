package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.DelCircleLikeResult

/**
 * Each call returns a new MutableLiveData instance, never a shared one.
 */
object DelCircleLikeResultFactory : () -> MutableLiveData<DelCircleLikeResult> {
    override fun invoke(): MutableLiveData<DelCircleLikeResult> {
        return MutableLiveData()
    }
}
