/*
 * Loads the app center list through the main request API on the view model's coroutine scope, and
 * publishes the returned list to observers of the live data only when the request reports success.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

class AppCenterVm : BaseVm() {
    val allAppCenter by lazy { MutableLiveData<List<AppChildInfo?>?>() }
    fun getAppCenter() {
        viewModelScope.launch {
            val result = requestResult{ApiProvider.getRequestMain().getAppCenters()}
            // When the request fails, nothing is posted, so observers keep whatever list they had
            // before, or none.
            if (result.success) {
                allAppCenter.setValue(result.data)
            }
        }
    }
}
