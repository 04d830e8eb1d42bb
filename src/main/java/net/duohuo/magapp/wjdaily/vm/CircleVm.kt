/*
 * Holds the data behind the circle screens: the circle lists, the pinned circle, the category
 * list, and the results of liking, commenting, deleting and publishing. Each public method
 * launches a coroutine in viewModelScope and runs its request through requestResult. On success it
 * sets the matching LiveData, which observers read. Paging counters and filter values are plain
 * mutable fields. Several loader and request objects take this view model itself as an argument.
 */
package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.duohuo.magapp.wjdaily.AddCircleCommentResult
import net.duohuo.magapp.wjdaily.AddCircleLikeResult
import net.duohuo.magapp.wjdaily.DelCircleCommentResult
import net.duohuo.magapp.wjdaily.DelCircleLikeResult
import net.duohuo.magapp.wjdaily.DelCircleResult
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.ui.circle.CircleItem
import net.duohuo.magapp.wjdaily.ui.circle.CommentItem
import net.duohuo.magapp.wjdaily.ui.circle.FavortItem

/**
 * Each LiveData is created on first access through lazy, so every observer of a field shares one
 * instance.
 */
class CircleVm : BaseVm() {

    /**
     * 圈子列表
     */
    val circleList: MutableLiveData<List<CircleInfo>> by lazy(CircleListFactory())


    /**
     * 精华圈子列表
     */
    val goodCircleList: MutableLiveData<List<CircleInfo>> by lazy(GoodCircleListFactory)


    /**
     * 置顶圈子
     */
    val topCircleList: MutableLiveData<CircleInfo> by lazy(CircleVmTopCircleListInit)


    /**
     * 词典
     */
    val newsDics: MutableLiveData<List<NewsTypeInfo>> by lazy(CircleVmNewsDicsInit)


    /**
     * 发布圈子结果
     */
    val addCircleResult: MutableLiveData<JKRestResult<String>> by lazy(AddCircleResultFactory())

    /**
     * 增加点赞结果
     */
    val addCircleLikeResult: MutableLiveData<AddCircleLikeResult> by lazy(AddCircleLikeResultFactory())

    /**
     * 删除点赞结果
     */
    val delCircleLikeResult: MutableLiveData<DelCircleLikeResult> by lazy(DelCircleLikeResultFactory)


    /**
     * 增加评论结果
     */
    val addCircleCommentResult: MutableLiveData<AddCircleCommentResult> by lazy(AddCircleCommentResultFactory())


    /**
     * 删除评论结果
     */
    val delCircleCommentResult: MutableLiveData<DelCircleCommentResult> by lazy(DelCircleCommentResultFactory)

    /**
     * 删除圈子结果
     */
    val delCircleResult: MutableLiveData<DelCircleResult?> by lazy { MutableLiveData<DelCircleResult?>() }


    /**
     * Starts as an empty string rather than null.
     */
    var classId: String = ""


    /**
     * Page number last passed to getCircleList; it is separate from pageIndex.
     */
    var page = 1


    /**
     * Page counter for the featured list only, starting at 1.
     */
    var pageIndex = 1


    /**
     * The user, circle and self values stay null until a caller assigns them.
     */
    var userId: String? = null

    var circleGuid: String? = null

    var isSelf: String? = null


    /**
     * 刷新精华圈子
     */
    fun refreshGoodCircleList(down: Boolean) {
        // True resets to the first page for a pull-down refresh; false asks for the next page, so
        // three load-more calls move pageIndex 1 to 2, 3 and 4. The counter moves even if the
        // request later fails.
        if (down) {
            pageIndex = 1
            getGoodCircleList()
        } else {
            pageIndex++
            getGoodCircleList()
        }

    }

    /**
     * 加载精华圈子
     */
    fun getGoodCircleList() {
        // viewModelScope runs on the main dispatcher, so setValue is allowed here; the job is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            val response = requestResult { GoodCircleListRequest(this@CircleVm)() }
            // A code of -1 posts null so observers can react. Any other failure posts nothing and
            // leaves the previous list in place.
            if (response.code == -1) {
                goodCircleList.setValue(null)
            } else if (response.success) {
                goodCircleList.setValue(response.data)
            }
        }

    }


    //加载圈子列表
    fun getCircleList(page: Int) {
        // Stored before launching, so the loader, which receives this view model, can see the new
        // page.
        this.page = page
        viewModelScope.launch {
            CircleListLoader(this@CircleVm)()
        }
    }

    //加载圈子分类
    fun getCircleType() {
        viewModelScope.launch {
            val response = requestResult { CircleTypeRequest(this@CircleVm)() }
            // Unlike the featured list, every failure here posts null.
            if (response.success) {
                newsDics.setValue(response.data)
            } else {
                newsDics.setValue(null)
            }
        }
    }


    //置顶
    fun getCircleTop() {
        viewModelScope.launch {
            val response = requestResult { CircleTopRequest(this@CircleVm)() }
            if (response.success) {
                // Only the first returned circle is kept, and an empty list posts null. A failed
                // request changes nothing.
                if (response.data.isNotEmpty()) {
                    topCircleList.setValue(response.data[0])

                } else {
                    topCircleList.setValue(null)

                }
            }
        }
    }


    /**
     * 删除
     */
    fun deleteCircle(circleItem: CircleItem) {
        // An item with no id returns at once, with no request and no result.
        if (circleItem.id == null) {
            return
        }
        viewModelScope.launch {
            val response = requestResult { DelCircleRequest(this@CircleVm, circleItem)() }
            if (response.success) {
                // Wraps the original item so observers can tell which entry was removed.
                delCircleResult.setValue(DelCircleResult(circleItem))
            }
        }
    }


    /**
     * 添加点赞
     */
    fun addCircleLike(favortItem: FavortItem, position: Int, circleGuid: String) {
        viewModelScope.launch {
            // circleGuid here is the parameter, which shadows the field of the same name.
            val response = requestResult { addCircleLikeRequest(circleGuid) }
            if (response.success) {
                // favortItem and position are not part of the request; they only build the result
                // for the UI.
                addCircleLikeResult.setValue(AddCircleLikeResult(position, favortItem))
            }
        }
    }


    /**
     * 删除点赞
     */
    fun delCircleLike(circleId: String, favortId: String, position: Int) {
        viewModelScope.launch {
            val response = requestResult { DelCircleLikeRequest(this@CircleVm, circleId)() }
            if (response.success) {
                // favortId is used only in the result, not in the request.
                delCircleLikeResult.setValue(DelCircleLikeResult(position, favortId))
            }
        }
    }


    /**
     * 添加评论
     */
    fun addCircleComment(circleId: String, commentExp: CommentItem, position: Int) {
        viewModelScope.launch {
            // The flow takes the arguments in its own order and sets any result itself.
            addCircleCommentFlow(commentExp, position, circleId)
        }
    }

    /**
     * 删除评论
     */
    fun delCircleComment(commentItem: CommentItem, position: Int) {
        // Comments without an id are ignored, like circles in deleteCircle.
        if (commentItem.id == null) {
            return
        }
        viewModelScope.launch {
            val response = requestResult { DelCircleCommentRequest(this@CircleVm, commentItem)() }
            if (response.success) {
                delCircleCommentResult.setValue(DelCircleCommentResult(position, commentItem))
            }
        }
    }


    fun addCircle(circle: CircleInfo, thumImg: String?, videoPath: String?) {
        viewModelScope.launch {
            // The flow posts the result whether or not it succeeded, so observers must check it.
            addCircleFlow(this, thumImg, circle, videoPath)
        }

    }

    /**
     * 先上传图片，再发布圈子
     */
    fun addCircleWithImages(circle: CircleInfo, paths: List<String>?) {
        // paths may be null and is passed on unchanged.
        viewModelScope.launch {
            addCircleTask(paths, circle)
        }
    }
}
