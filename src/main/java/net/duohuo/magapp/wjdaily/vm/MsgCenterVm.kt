package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.MessageCenterInfo
import net.duohuo.magapp.wjdaily.UnReadMsgCount
import net.duohuo.magapp.wjdaily.WeatherData
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.requestResult
import org.greenrobot.eventbus.EventBus

class MsgCenterVm : BaseVm() {
    val msgCenterList by lazy { MutableLiveData<List<MessageCenterInfo>>() }
    val msgCenterDetailList by lazy { MutableLiveData<List<MessageCenterInfo>>() }
    val deleteMsgGuid by lazy { MutableLiveData<String>() }
    val weather by lazy { MutableLiveData<WeatherData>() }

    var page = 1
    var detailPage = 1
    var detailType = ""

    /**
     * 删除消息
     */
    fun deleteMsgCenter(guid: String, type: String) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().deleteMsgCenter(guid, type)
            }
            if (result.success) {
                // Both delete methods post to this one LiveData, and only on success, so observers
                // see just the guid.
                deleteMsgGuid.value = guid
            }
        }
    }

    /**
     * 删除消息详情
     */
    fun deleteMsgCenterDetail(guid: String) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().deleteMsgCenterDetail(guid)
            }
            if (result.success) {
                deleteMsgGuid.value = guid
            }
        }
    }


    /**
     * 加载信息页面
     */
    fun getMsgCenter() {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getMsgCenter(page, 10)
            }
            if (result.success) {
                msgCenterList.value = result.data
            } else {
                // On failure an empty list is still posted so observers are notified.
                msgCenterList.value = emptyList()
            }
        }
    }

    /**
     * 加载未读消息数
     */
    fun getUnReadMessageCount() {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getUnReadMsgCnt()
            }
            if (result.success) {
                // The count goes out through EventBus, not LiveData, and only on success.
                EventBus.getDefault().post(UnReadMsgCount(result.data))
            }
        }
    }

    /**
     * 查询天气
     */
    fun getWeather() {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getWeather("苏州")
            }
            if (result.success) {
                // On failure weather keeps its previous value.
                weather.value = result.data
            }
        }
    }


    /**
     * 刷新或加载下一页消息详情
     */
    fun reloadDetail(refresh: Boolean) {
        // Refresh always restarts at page 1; otherwise the next page is requested, e.g. detailPage
        // 2 requests page 3.
        if (refresh)
            getMsgCenterDetail(1)
        else
            getMsgCenterDetail(detailPage + 1)
    }


    /**
     * 根据类型标记为已读
     */
    fun setMessageRead(type: String) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().setMsgCenterRead(type)
            }
            if (result.success) {
            }
        }
    }


    /**
     * 加载消息详情
     */
    fun getMsgCenterDetail(page: Int) {
        // detailPage is stored before the request and is kept even if it fails, so the next
        // reloadDetail(false) moves on from this page.
        detailPage = page
        viewModelScope.launch {
            val result = requestResult {
                // detailType is read when the request runs, so it must be set before this call;
                // page size is 10.
                ApiProvider.getRequestMain().getMsgCenterDetail(detailType, detailPage, 10)
            }
            if (result.success) {
                msgCenterList.value = result.data
            } else {
                msgCenterList.value = emptyList()
            }
        }
    }


    /**
     * 按指定页码加载信息页面
     */
    fun loadMsgCenterPage(page: Int) {
        this.page = page
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getMsgCenter(this@MsgCenterVm.page, 10)
            }
            if (result.success) {
                msgCenterList.value = result.data
            } else {
                msgCenterList.value = emptyList()
            }
        }
    }


    /**
     * 测试
     */
    fun testRequest() {
        viewModelScope.launch {
            val result = ApiProvider.getRequestMain().getPageData("http://www.baidu.com")

            logMessage("result:${result.body()}")
        }
    }


}
