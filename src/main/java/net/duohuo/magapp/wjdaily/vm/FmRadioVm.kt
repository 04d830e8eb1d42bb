/*
 * Loads FM radio data into LiveData for observers. getFmRadioList fills fmRadioList from the news
 * dictionary of type "audio". getAudioDic fetches one page of the current category into
 * radioDetailList. Set category before calling refresh: refresh(true) starts again at page 1, and
 * refresh(false) asks for the page after the last one requested.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

class FmRadioVm : BaseVm() {

    val fmRadioList by lazy {
        MutableLiveData<List<NewsTypeInfo>>()
    }

    val radioDetailList by lazy {
        MutableLiveData<List<NewsTypeInfo>>()
    }

    var category = ""

    var page = 1

    // True while a page request is in flight.
    var loading = false

    fun refresh(isRefresh: Boolean) {
        if (isRefresh) {
            getAudioDic(1)
        } else {
            getAudioDic(page + 1)
        }
    }


    // 客户端FM电台页面，获取电台列表
    fun getFmRadioList() {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getNewsDic(null, "audio")
            }
            if (result.success) {
                fmRadioList.setValue(result.data)
            }
        }
    }


    fun getAudioDic(page: Int) {
        // Stored before the launch, so a later refresh(false) counts on from this page even if the
        // request fails.
        this.page = page;
        loading = true
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getAudioDic(category, this@FmRadioVm.page, 10)
            }
            // Cleared on failure as well as on success; on failure radioDetailList keeps its
            // previous value.
            loading = false
            if (result.success) {
                radioDetailList.setValue(result.data)
            }
        }
    }


}
