/*
 * loadPageData runs in viewModelScope, so the request is cancelled when the view model is cleared.
 * Observers of pageData receive each successful body, which may be null.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * Fetches a page's HTML through the app's client, for a screen that shows it in a WebView.
 */
class BaseRequestVm : BaseVm() {
    val pageData by lazy { MutableLiveData<String>() }

    /**
     * Only a successful answer is posted; a failure is logged and leaves the page as it was.
     */
    fun loadPageData(url: String) {
        viewModelScope.launch {
            try {
                // A non-2xx answer is dropped silently: nothing is posted and nothing is logged.
                val result = ApiProvider.getRequestMain().getPageData(url)
                if (result.isSuccessful) {
                    // viewModelScope runs on the main thread, so value can be set directly instead
                    // of through postValue.
                    pageData.value = result.body()
                }
            } catch (e: Exception) {
                logMessage("page $url: $e")
            }
        }
    }
}
