/*
 * Holds the follow state of one item and a paged list of followed items as LiveData that views
 * observe. Each action launches a request through requestResult in viewModelScope and publishes
 * data only when result.success is true, so a failed request leaves every LiveData unchanged.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.AttentionInfo
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

class AttentionVm: BaseVm() {
    val attentionStatus by lazy {
        MutableLiveData<Int>()
    }
    val addAttentionId by lazy {
        MutableLiveData<String>()
    }
    val delAttentionId by lazy {
        MutableLiveData<String>()
    }
    val attentionList by lazy {
        MutableLiveData<List<AttentionInfo>>()
    }
    /**
     * Last page number requested, set before the request is sent, so refresh(false) works out the
     * next page from it.
     */
    private var page = 1

    fun addAttention(itemId: String) {
        viewModelScope.launch {
            val result = requestResult { ApiProvider.getRequestMain().addAttention(itemId) }
            if (result.success) {
                addAttentionId.value = itemId
                // Posts 1 after following, matching the 0 that delAttention posts.
                attentionStatus.value = 1
            }
        }
    }

    fun delAttention(id: String) {
        viewModelScope.launch {
            val result = requestResult { ApiProvider.getRequestMain().delAttention(id) }
            if (result.success) {
                delAttentionId.value = id
                attentionStatus.value = 0
            }
        }
    }

    fun fetchAttentionStatus(itemId: String) {
        viewModelScope.launch {
            val result =
                requestResult { ApiProvider.getRequestMain().getIsAttention(itemId) }
            if (result.success) {
                attentionStatus.value = result.data
            }
        }

    }

    /**
     * true starts again at page 1; false asks for the page after the last one requested, for
     * example page 3 after page 2.
     */
    fun refresh(isRefresh: Boolean) {
        if (isRefresh) {
            loadAttentions(1)
        } else {
            loadAttentions(page + 1)
        }
    }

    fun loadAttentions(pageNum: Int) {
        this.page = pageNum
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getAttentionList(this@AttentionVm.page, null, 10)
            }
            if (result.success) {
                // Posts only this page's items, requested 10 at a time; earlier pages are not
                // merged here.
                attentionList.value = result.data
            }
        }
    }


}
