/*
 * Publishes a new circle post in up to three network steps. First it can upload a cover through
 * uploadCircleThumb, saving the video thumb paths and the cover's height-to-width ratio. Next it
 * can upload the video file and save its returned path. Last it sends every field as a string map
 * to addCircleRequest. A failed cover upload or a failed post ends the flow with that failure
 * written to addCircleResult. After a successful post it asks for a score record and, if that
 * succeeds, posts a refresh event on the EventBus; the post result is published either way.
 */
package net.duohuo.magapp.wjdaily.vm

import android.graphics.BitmapFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.encodeText
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.buildMultipartBody
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import org.greenrobot.eventbus.EventBus

internal suspend fun CircleVm.addCircleFlow(scope: CoroutineScope, thumImg: String?, circleInfo: CircleInfo, videoPath: String?) {
    //先上传封面
    if (thumImg != null) {
        val imgPos = StringBuilder()
        val videoPos = StringBuilder()
        val result = requestResult { uploadCircleThumb(scope, thumImg) }
        if (!result.success) {
            // A cover failure stops before the video upload and the post, and reports an empty
            // string as data.
            this@addCircleFlow.addCircleResult.value = JKRestResult(result.code, result.msg, false, "")
            return
        }
        val datas = result.data
        // each value looks like "a@b@c"; the first two parts are collected
        for (value in datas.values) {
            if (value.contains("@")) {
                val split = value.split("@")
                if (split.size == 3) {
                    // A comma goes before every entry except the first, so values "i1@v1@x" and
                    // "i2@v2@y" give "v1,v2". Values that do not split into exactly three parts
                    // are skipped.
                    if (imgPos.isNotEmpty()) {
                        imgPos.append(",")
                        videoPos.append(",")
                    }
                    imgPos.append(split[0])
                    videoPos.append(split[1])
                }
            }
        }
        circleInfo.videothum = videoPos.toString()

        val bitmap = BitmapFactory.decodeFile(thumImg)
        if (bitmap != null) {
            // The ratio is height over width as text. For example, 1920 high by 1080 wide gives
            // about "1.7777778". It is left unset if the file cannot be decoded.
            circleInfo.imageratio = (bitmap.height.toFloat() / bitmap.width).toString()
        }
    }
    //再上传视频
    videoPath?.let {
        val result = requestResult {
            val requestMain = ApiProvider.getRequestMain()
            val videoMultiBody = buildMultipartBody(listOf(File(it)))
            requestMain.uploadImage(videoMultiBody, "paiker")
        }
        if (result.success) {
            // Only the "file0" entry is read. A failed video upload leaves video unchanged, and
            // the post still goes ahead.
            circleInfo.video = result.data["file0"]
        }
    }
    // Null fields are sent as empty strings. The free-text fields msgContent and name are passed
    // through encodeText.
    val postResult = requestResult { addCircleRequest(HashMap<String, String>().apply {
        this["msgContent"] = circleInfo.msgContent?.encodeText() ?: ""
        this["pics"] = circleInfo.pics ?: ""
        this["classid"] = circleInfo.classid ?: ""
        this["name"] = circleInfo.name?.encodeText() ?: ""
        this["pic"] = circleInfo.pic ?: ""
        this["small"] = circleInfo.small ?: ""
        this["video"] = circleInfo.video ?: ""
        this["videothum"] = circleInfo.videothum  ?: ""
        this["lon"] = circleInfo.lon ?: ""
        this["lat"] = circleInfo.lat ?: ""
        this["imageratio"] = circleInfo.imageratio ?: ""
        this["location"] = circleInfo.location ?: ""
    }) }
    if(!postResult.success){
        this@addCircleFlow.addCircleResult.value=postResult
        return
    }else{
      // The outcome of the score request does not change the result that is published.
      val scoreResult=  requestResult { addCircleScoreRecord() }
        if (scoreResult.success) {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_REFRESH_USERSCORE"))
        }
    }
    this@addCircleFlow.addCircleResult.value=postResult
}
