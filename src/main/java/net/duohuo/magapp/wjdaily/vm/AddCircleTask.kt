/*
 * Publishes a circle post. If image paths are given, it first uploads them on the IO dispatcher
 * and stops if the upload fails. It then builds the form map from CircleInfo and sends it. Only
 * after the send succeeds does it record a score, and it posts a score-refresh event when that
 * call works. Whatever the send returns is set on addCircleResult.
 */
package net.duohuo.magapp.wjdaily.vm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.encodeText
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import org.greenrobot.eventbus.EventBus

suspend fun CircleVm.addCircleTask(filePathList: List<String>?, circleInfo: CircleInfo) {
    // A null or empty list skips the upload, so the existing pics and small values are sent
    // unchanged.
    filePathList?.let {
        //说明是先上传了图片数据再提交瞬间数据
        if (filePathList.isNotEmpty()) {
            val uploaded = withContext(Dispatchers.IO) {
                uploadCircleImages(this, filePathList, circleInfo)
            }
            // The upload has already reported its failure, so the function returns without setting
            // a second result.
            if (!uploaded) return
        }
    }

    val requestMap = HashMap<String, String>()
    // msgContent and name go through encodeText; any null field is sent as an empty string.
    requestMap["msgContent"] = if (circleInfo.msgContent != null) circleInfo.msgContent!!.encodeText() else ""
    requestMap["pics"] = circleInfo.pics ?: ""
    requestMap["classid"] = circleInfo.classid ?: ""
    requestMap["name"] = if (circleInfo.name != null) circleInfo.name!!.encodeText() else ""
    requestMap["pic"] = circleInfo.pic ?: ""
    requestMap["small"] = circleInfo.small ?: ""
    requestMap["video"] = circleInfo.video ?: ""
    requestMap["videothum"] = circleInfo.videothum ?: ""
    requestMap["lon"] = circleInfo.lon ?: ""
    requestMap["lat"] = circleInfo.lat ?: ""
    requestMap["imageratio"] = circleInfo.imageratio ?: ""
    requestMap["location"] = circleInfo.location ?: ""
    val addCircleResult = requestResult { addCircleRequest(requestMap) }
    if (!addCircleResult.success) {
        this.addCircleResult.setValue(addCircleResult)
        return
    }
    // The score result only controls the refresh event; a failed score call does not change the
    // reported add result.
    val scoreResult = requestResult { addCircleScoreRecord() }
    if (scoreResult.success) {
        EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_REFRESH_USERSCORE"))
    }
    this.addCircleResult.setValue(addCircleResult)
}
