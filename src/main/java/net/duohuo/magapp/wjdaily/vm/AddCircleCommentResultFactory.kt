/*
 * Each call returns a new, empty MutableLiveData for comment-add results, used as a no-argument
 * factory function.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import net.duohuo.magapp.wjdaily.AddCircleCommentResult

internal class AddCircleCommentResultFactory : Function0<MutableLiveData<AddCircleCommentResult>> {
    override fun invoke(): MutableLiveData<AddCircleCommentResult> {
        return MutableLiveData<AddCircleCommentResult>()
    }
}
