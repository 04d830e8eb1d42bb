package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.DelCircleCommentResult

/**
 * Each call returns a new MutableLiveData instance, never a shared one.
 */
object DelCircleCommentResultFactory : () -> MutableLiveData<DelCircleCommentResult> {
    override fun invoke(): MutableLiveData<DelCircleCommentResult> {
        return MutableLiveData()
    }
}
