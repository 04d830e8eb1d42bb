/*
 * Backs the shop and score screens. Each public method launches a coroutine in viewModelScope and
 * calls ApiProvider.getRequestMain() through requestResult. On success, the result goes into one
 * of the lazily created LiveData fields that the UI observes. Paging state lives in goodsPage and
 * scorePage, which are set before each fetch. Score-changing calls also post a user-score refresh
 * message on EventBus on success.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.GoodInfo
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.PayOrderInfo
import net.duohuo.magapp.wjdaily.ScoreRecord
import net.duohuo.magapp.wjdaily.WeekSignData
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import org.greenrobot.eventbus.EventBus

class ShopOrScoreVm : BaseVm() {

    val goodsList by lazy {
        MutableLiveData<List<GoodInfo>>()
    }

    val scoreList by lazy {
        MutableLiveData<List<ScoreRecord>>()
    }

    val weekSignData by lazy {
        MutableLiveData<WeekSignData>()
    }

    val addScoreChange by lazy {
        MutableLiveData<Int>()
    }

    val addReadScoreState by lazy {
        MutableLiveData<JKRestResult<String>>()
    }

    val payOrderInfo by lazy {
        MutableLiveData<PayOrderInfo>()
    }

    /**
     * Nullable flag: getGoods sends "1" only when it is true, so both null and false send "0".
     */
    var onlyAvailable: Boolean? = false

    var goodsPage = 1
    var scorePage = 1

    fun addReadScore(type: String,id: String) {
        viewModelScope.launch {
            val state = requestResult {
                ApiProvider.getRequestMain().addReadScoreRecord(type,id)
            }
            // Posted whether or not the request succeeded, so observers also see failed attempts.
            addReadScoreState.value = state
            //发布刷新用户信息消息
            if (state.success) {
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_REFRESH_USERSCORE"))
            }
        }
    }

    fun addSignScore(type: String,score: Int) {
        viewModelScope.launch {
            val state = requestResult {
                ApiProvider.getRequestMain().addSignScoreRecord(type,score.toString())
            }
            if (state.success) {
                // Emits the awarded score on success and 0 on failure, so observers can tell the
                // two outcomes apart.
                addScoreChange.value = score
                //发布刷新用户信息消息
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_REFRESH_USERSCORE"))
            } else {
                addScoreChange.value = 0
            }
        }
    }

    /**
     * 刷新/加载新的页面数据
     */
    fun refreshGoods(isRefresh: Boolean) {
        if (isRefresh) {
            goodsPage = 1
            getGoods()
        } else {
            // The page is advanced before getGoods reads the field, so after page 2 a load-more
            // requests page 3.
            goodsPage++
            getGoods()
        }
    }

    fun loadScoreRecords(isRefresh: Boolean) {
        if (isRefresh) {
            getScoreRecord(
                1
            )
        } else {
            // Unlike the goods path, scorePage is not changed here; getScoreRecord assigns it, so
            // when scorePage is 2 this requests page 3.
            getScoreRecord(
                scorePage + 1
            )
        }
    }

    /**
     * 获取商品
     */
    fun getGoods() {
        viewModelScope.launch {
            val state = requestResult {
                ApiProvider.getRequestMain().getGoods(if (onlyAvailable == true) "1" else "0", goodsPage, 10)
            }
            if (state.success) {
                // Holds only the page just fetched, page size 10, not an accumulated list.
                goodsList.value = state.data
            }
        }
    }

    /**
     * 获取支付所需信息
     */
    fun getPayInfo(order: String) {
        viewModelScope.launch {
            val state = requestResult {ApiProvider.getRequestMain().getPayAccount(order)}
            if (state.success) {
                // Stamps the order number onto the response so observers know which order this
                // payment info belongs to.
                state.data.orderNo = order
                payOrderInfo.value = state.data
            }
        }
    }

    /**
     * 获取本周签到信息
     */
    fun getWeekSigns() {
        viewModelScope.launch {
            val state = requestResult {
                ApiProvider.getRequestMain().getCurrentWeekSign()
            }
            if (state.success) {
                weekSignData.value = state.data
            }
        }
    }

    /**
     * 获取我的积分记录
     * @param page 要获取的页数，比scorePage大一的时候，加载下一页
     */
    fun getScoreRecord(page: Int) {
        // Stored before launching, so the next loadScoreRecords call computes its page from the
        // page most recently requested.
        scorePage = page
        viewModelScope.launch {
            val state = requestResult {ApiProvider.getRequestMain().getUserScoreRecord(scorePage, 10)}
            if (state.success) {
                scoreList.value = state.data
            }
        }
    }

}
