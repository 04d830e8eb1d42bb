/*
 * Loads video category lists and a paged live list through ApiProvider's main request, putting
 * each successful result into LiveData and replacing the earlier value. Live loads hold a loading
 * flag until their coroutine ends; video category loads share one page counter for parent and
 * child lists.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.LiveInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.requestResult

class VideoVm : BaseVm() {
    /**
     * Guards only loadLiveList; cleared when the live request coroutine ends, whether or not it
     * succeeded.
     */
    var loading: Boolean = false
    val videoDic by lazy { MutableLiveData<List<NewsTypeInfo>>() }
    val videoChildDic by lazy { MutableLiveData<List<NewsTypeInfo>>() }

    //直播列表
    val liveList by lazy { MutableLiveData<List<LiveInfo>>() }

    var page = 1

    var livePage = 1

    fun loadLiveList(refresh: Boolean) {
        if (loading) return
        loading = true
        if (refresh) {
            loadLiveListPage(1)
        } else {
            // Load-more asks for the next page, e.g. livePage 2 requests 3.
            loadLiveListPage(livePage + 1)
        }
    }

    fun loadVideoDic(refresh: Boolean, itemId: String?, isChild: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page += 1
        }
        viewModelScope.launch {
            val result = requestResult {
                val main = ApiProvider.getRequestMain()
                // Child lists pass itemId second with -1; parent lists pass it first with 10.
                if (isChild) {
                    main.getVideoDic(null, itemId, page, -1)
                } else {
                    main.getVideoDic(itemId, null, page, 10)
                }
            }

            if (result.success) {
                if (isChild) {
                    videoChildDic.value = result.data
                } else {
                    videoDic.value = result.data
                }
            }
        }
    }

    fun loadLiveListPage(livePage: Int) {
        // Set before the request, so livePage keeps the new number even if it fails.
        this.livePage = livePage
        viewModelScope.launch {
            val result = requestResult {
                val main = ApiProvider.getRequestMain()
                main.getLiveList(this@VideoVm.livePage, 11)
            }
            if (result.success) {
                liveList.value = result.data
            }
            loading = false
        }
    }

}
