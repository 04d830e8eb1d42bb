/*
 * Subclasses share toastMessageCall, a LiveData created on first use that showToast sets for an
 * observing screen, and an empty clearLoading they may override.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: a message for the screen to toast, and a hook to stop loading
 * indicators.
 */
abstract class BaseVm : ViewModel() {
    val toastMessageCall by lazy { MutableLiveData<String?>() }

    fun showToast(message: String?) {
        toastMessageCall.value = message
    }

    open fun clearLoading() {
    }
}
