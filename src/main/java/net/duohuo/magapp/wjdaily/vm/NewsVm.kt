/*
 * Holds the news screens' state as lazily created LiveData and loads each list or detail with a
 * coroutine in viewModelScope, posting the data only when the request result reports success.
 * Paged loads keep their page number in a field (collectPage, newsIndexPage, itemPage,
 * searchPage), which the next-page helpers advance or reset to 1 before they start a load. The
 * isItemLoading and isNoticeLoading flags make a second call return early while one is still
 * running. Collection, newest-notice and the item-list paths share newsList, so the last
 * successful response wins.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.NewsDetailInfo
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.requestResult

class NewsVm : BaseVm() {
    /**
     * 栏目字典 list
     */
    val newsDics: MutableLiveData<List<NewsTypeInfo>> by lazy(NewsDicsFactory)

    /**
     * 新闻 list
     */
    val newsList: MutableLiveData<List<NewsInfo>> by lazy(NewsListFactory)

    /**
     * 菜单
     */
    val funMenuList by lazy(FunMenuListInitializer)

    /**
     * banner
     */
    val bannerList: MutableLiveData<List<BannerInfo>> by lazy(BannerListInitializer)


    /**
     * 浮动 banner
     */
    val liftBannerList by lazy(LiftBannerListFactory)

    /**
     * 闪屏 list
     */
    val splashList by lazy(SplashListFactory)

    /**
     * 新闻详情
     */
    val newsDetail: MutableLiveData<NewsDetailInfo> by lazy(NewsDetailFactory)

    /**
     * Set to 1 after a successful add and 0 after a successful delete, alongside the collectcnt
     * change on newsDetail.
     */
    val collectState: MutableLiveData<Int> by lazy(CollectStateInitializer)

    val advertList: MutableLiveData<MutableList<BannerInfo>> by lazy { MutableLiveData<MutableList<BannerInfo>>() }

    /**
     * 专题详情
     */
    val topicDetail by lazy(TopicDetailFactory)

    /**
     * 拆分 news 栏目是否请求 loading
     */
    var isItemLoading: Boolean = false

    var isIndexLoading: Boolean = false

    /**
     * 拆分 首页最新公告
     */
    var isNoticeLoading: Boolean = false

    /**
     * 拆分 首页 page
     */
    var newsIndexPage: Int = 1

    /**
     * 拆分 newsitem page
     */
    var itemPage = 1

    /**
     * 拆分 collect page
     */
    var collectPage: Int = 1

    /**
     * 菜单栏index page
     */
    var mainPage = 1

    /**
     * 搜索主键词 keyword
     */
    var searchKeyword = ""

    /**
     * 搜索主键词 page
     */
    var searchPage: Int = 1

    /**
     * The page is written before the coroutine starts and stays written whether or not the request
     * succeeds; a failed request leaves newsList as it was.
     */
    fun loadCollectPage(page: Int) {
        collectPage = page
        viewModelScope.launch {
            val result = requestResult {
                getCollectListResult()
            }
            if (result.success) {
                newsList.setValue(result.data)
            }
        }
    }

    /**
     * Sets the index page number, then runs getNewsIndex in a coroutine; no in-flight check is
     * made here.
     */
    fun loadNewsIndexPage(page: Int) {
        newsIndexPage = page
        viewModelScope.launch {
            getNewsIndex()
        }
    }

    /**
     * Same pattern for search: searchPage is written first, and searchKeyword is left as already
     * set.
     */
    fun loadSearchMainKeyPage(page: Int) {
        searchPage = page
        viewModelScope.launch {
            getNewsBySearchMainKey()
        }
    }

    /**
     * 添加收藏
     */
    fun addNewsCollect(newsid: String) {
        viewModelScope.launch {
            val result = requestResult {
                addNewsCollectResult(newsid)
            }
            if (result.success) {
                // The current detail's collectcnt is set to match the new state. The same object
                // is then set on newsDetail again, even when it is null.
                if (newsDetail.value != null) {
                    // The object is changed in place rather than replaced, so the new count is
                    // visible only once the value is set again below.
                    newsDetail.value?.collectcnt = 1
                }
                newsDetail.setValue(newsDetail.value)
                // Observers of collectState get 1 even when newsDetail holds no value.
                collectState.setValue(1)
            }
        }
    }

    /**
     * 删除收藏
     */
    fun delNewsCollect(newsid: String) {
        viewModelScope.launch {
            val result = requestResult {
                delNewsCollectResult(newsid)
            }
            if (result.success) {
                if (newsDetail.value != null) {
                    newsDetail.value?.collectcnt = 0
                }
                newsDetail.setValue(newsDetail.value)
                // Mirror of addNewsCollect: the count becomes 0 and collectState is set to 0.
                collectState.setValue(0)
            }
        }
    }

    /**
     * 浮动 banner
     */
    fun loadLiftBanner() {
        viewModelScope.launch {
            val result = requestResult {
                getLiftBannerResult()
            }
            if (result.success) {
                liftBannerList.setValue(result.data)
            }
        }
    }

    /**
     * 最新公告
     */
    fun loadNewestNotice(length: Int?) {
        // The flag is set before launch and cleared only after the request returns, success or
        // not, so calls made while one is in flight are dropped.
        if (isNoticeLoading) return
        isNoticeLoading = true
        viewModelScope.launch {
            val result = requestResult {
                getNewestNoticeResult(length, "0ecc0504-868e-4cbb-9cd0-f1df812a6d8d")
            }
            if (result.success) {
                // Writes to the shared newsList, replacing whatever list the collection or other
                // loads last put there.
                newsList.setValue(result.data)
            }
            isNoticeLoading = false
        }
    }

    /**
     * 获取 NewsItem
     */
    fun loadNewsByItemId(itemId: String, isRefresh: Boolean) {
        viewModelScope.launch {
            // isRefresh is passed on as given; the page number comes from itemPage, which the
            // callers below set first.
            getNewsByItemId(isRefresh, itemId)
        }
    }

    /**
     * 获取收藏状态
     */
    fun loadNewsCollectState(newsid: String) {
        viewModelScope.launch {
            val result = requestResult {
                getNewsCollectStateResult(newsid)
            }
            if (result.success) {
                // The collect-state response replaces the whole newsDetail value, not only its
                // collectcnt.
                newsDetail.setValue(result.data)
            }
        }
    }

    /**
     * 获取栏目字典
     */
    fun loadNewsDic(pid: String? = null, rootid: String? = null, isApp: String? = null) {
        viewModelScope.launch {
            val result = requestResult {
                getNewsDicResult(pid, rootid, isApp)
            }
            if (result.success) {
                newsDics.setValue(result.data)
            }
        }
    }

    /**
     * 获取闪屏
     */
    fun loadSplashBg() {
        viewModelScope.launch {
            val result = requestResult {
                getSplashBgResult()
            }
            if (result.success) {
                splashList.setValue(result.data)
            }
        }
    }

    /**
     * 获取专题详情
     */
    fun loadTopicDetail(guid: String) {
        viewModelScope.launch {
            val result = requestResult {
                getTopicDetailResult(guid)
            }
            if (result.success) {
                // Only the first element is used; an empty list leaves topicDetail unchanged.
                result.data.firstOrNull()?.let { topicDetail.setValue(it) }
            }
        }
    }


    /**
     * 清空加载
     */
    override fun clearLoading() {
    }


    /**
     * 刷新
     */
    fun loadNextCollectPage(isRefresh: Boolean) {
        // Example: with collectPage at 3, a non-refresh call loads page 4 and a refresh call loads
        // page 1.
        if (isRefresh) {
            loadCollectPage(1)
        } else {
            loadCollectPage(collectPage + 1)
        }
    }

    fun refreshNewsByItemId(itemId: String, isRefresh: Boolean) {
        // Returns while an item load is in flight; this method sets the flag but does not clear
        // it.
        if (isItemLoading) return
        isItemLoading = true
        // A refresh always restarts from page 1, regardless of how many pages were loaded.
        itemPage = 1
        loadNewsByItemId(itemId, isRefresh)
    }

    fun loadMoreNewsByItemId(itemId: String, isRefresh: Boolean) {
        if (isItemLoading) return
        isItemLoading = true
        // Example: after two more-loads from a refresh, itemPage goes 1 → 2 → 3; the number
        // advances before the request is made.
        itemPage += 1
        loadNewsByItemId(itemId, isRefresh)
    }

    /**
     * Example: with searchPage at 2, a non-refresh call loads page 3; a refresh call loads page 1.
     */
    fun loadNextSearchPage(isRefresh: Boolean) {
        if (isRefresh) {
            loadSearchMainKeyPage(1)
        } else {
            loadSearchMainKeyPage(searchPage + 1)
        }
    }


}
