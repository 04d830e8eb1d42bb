/*
 * Loads paged comment lists and news lists, and adds, deletes, likes and unlikes comments for a
 * screen through the shared request API. Each action launches a coroutine in viewModelScope and
 * wraps the call in requestResult. Only a successful result is pushed to that action's LiveData,
 * so a failure leaves observers unchanged. The page counters and newsId are state shared between
 * the fetch and refresh methods.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.duohuo.magapp.wjdaily.CommentIndex
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider

class CommentVm : BaseVm() {
    val commentIndexList by lazy {
        MutableLiveData<List<CommentIndex>>()
    }
    val commentAdd by lazy {
        MutableLiveData<Boolean>()
    }

    val commentDelete by lazy {
        MutableLiveData<CommentIndex>()
    }

    val commentUpdate by lazy {
        MutableLiveData<CommentIndex>()
    }

    val commentNews by lazy {
        MutableLiveData<List<NewsInfo>>()
    }
    /**
     * Must be set before getCommentIndex, since every comment-list request sends it.
     */
    var newsId: String = ""
    var commentPage = 1
    var newsPage = 1

    /**
     * The page is stored before the request, so it advances even if the call fails. For example,
     * at commentPage 2 a non-refresh call asks for page 3 and keeps 3. Each response is one page
     * of up to 10 items, not a merged list.
     */
    fun getCommentIndex(page: Int) {
        commentPage = page
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getCommentIndexList(
                    newsId,
                    MyApp.userInfo?.guid,
                    commentPage,
                    10
                )
            }
            if (result.success) {
                commentIndexList.value = result.data
            }
        }
    }

    fun getCommentUserList(page: Int) {
        newsPage = page
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().getCommentNewsList(
                    newsPage,
                    10
                )
            }
            if (result.success) {
                commentNews.value = result.data
            }
        }
    }

    fun addCommentIndex(comment: String, newsid: String) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().addComment(comment, newsid)
            }
            if (result.success) {
                commentAdd.value = true
            }
        }
    }

    /**
     * Sets islike on the passed instance itself and re-emits that same object, so observers must
     * compare by content. Needs non-null guid and newsid.
     */
    fun addCommentLike(commentIndex: CommentIndex) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().addCommentLike(commentIndex.guid!!, commentIndex.newsid!!)
            }
            if (result.success) {
                commentIndex.islike = 1
                commentUpdate.value = commentIndex
            }
        }
    }

    fun delCommentLike(commentIndex: CommentIndex) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().delCommentLike(commentIndex.guid!!)
            }
            if (result.success) {
                commentIndex.islike = 0
                commentUpdate.value = commentIndex
            }
        }
    }

    /**
     * Emits the deleted item so observers can remove it from their own list.
     */
    fun delCommentIndex(commentIndex: CommentIndex) {
        viewModelScope.launch {
            val result = requestResult {
                ApiProvider.getRequestMain().delComment(commentIndex.guid!!, commentIndex.newsid!!, commentIndex.status)
            }
            if (result.success) {
                commentDelete.value = commentIndex
            }
        }
    }

    /**
     * true restarts at page 1; false requests the page after commentPage.
     */
    fun refreshCommentIndex(refresh: Boolean) {
        if (refresh) {
            getCommentIndex(1)
        } else {
            getCommentIndex(commentPage + 1)
        }
    }

    fun refreshCommentUserList(refresh: Boolean) {
        if (refresh) {
            getCommentUserList(1)
        } else {
            getCommentUserList(newsPage + 1)
        }
    }
}
