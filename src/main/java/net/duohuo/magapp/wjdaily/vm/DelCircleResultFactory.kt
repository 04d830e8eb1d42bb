package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.DelCircleResult

/**
 * Each call returns a new MutableLiveData instance, never a shared one.
 */
object DelCircleResultFactory : () -> MutableLiveData<DelCircleResult> {
    override fun invoke(): MutableLiveData<DelCircleResult> {
        return MutableLiveData()
    }
}
