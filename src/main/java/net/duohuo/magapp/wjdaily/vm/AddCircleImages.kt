/*
 * Compresses each picked image, uploads the compressed copies in one multipart request, and stores
 * the returned original and thumbnail paths in the CircleInfo as comma-joined lists. Images whose
 * longer side exceeds 1920 are scaled so that side becomes 1920, rotated by their recorded
 * rotation, and saved at quality 70; the others are saved unscaled at quality 90. Returning false
 * means the failure has already been posted to addCircleResult and the post must not be sent.
 */
package net.duohuo.magapp.wjdaily.vm

import android.graphics.BitmapFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.buildMultipartBody
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.util.CommonUtil

suspend fun CircleVm.uploadCircleImages(scope: CoroutineScope, filePathList: List<String>, circleInfo: CircleInfo): Boolean {
    //压缩图片
    val compresResult = mutableListOf<String>()
    filePathList.forEach {
        //如果原图大于1920则进行压缩
        var quality = 90
        var bitmap = BitmapFactory.decodeFile(it)
        val width = bitmap.width
        val height = bitmap.height
        if (width > height) {
            if (width > 1920f) {
                // The aspect ratio is kept: for 3840x2160, 3840 / 1920 = 2.0, so the new height is
                // 2160 / 2.0 = 1080.
                val newHeight = height / (width / 1920f)
                bitmap = CommonUtil.scaleAndRotateBitmap(bitmap, 1920f, newHeight,
                        CommonUtil.readImageRotation(it))
                quality = 70
            }
        } else {
            if (height > 1920f) {
                val newWidth = width / (height / 1920f)
                bitmap = CommonUtil.scaleAndRotateBitmap(bitmap, newWidth, 1920f,
                        CommonUtil.readImageRotation(it))
                quality = 70
            }
        }
        // Each copy goes to the photo temp directory and is named by the current time in
        // milliseconds.
        val file =
                File(CommonUtil.getPhotoTempDir() + System.currentTimeMillis() + ".jpg")
        CommonUtil.saveBitmap(file, bitmap, quality)
        compresResult.add(file.path)
    }

    //上传图片
    val imageFiles = compresResult.map { File(it) }
    // With no images, no request is made and pics and small keep whatever values they already had.
    if (imageFiles.isEmpty()) {
        return true
    }
    val imageHandleResult = requestResult {
        ApiProvider.getRequestMain().uploadImage(buildMultipartBody(imageFiles), "paiker")
    }
    // A failed upload is reported as the post's result, and the post is not sent.
    if (!imageHandleResult.success) {
        // postValue is used because the caller runs this function on Dispatchers.IO.
        addCircleResult.postValue(JKRestResult(imageHandleResult.code, imageHandleResult.msg, false, ""))
        return false
    }
    val images = StringBuilder()
    val smalls = StringBuilder()
    imageHandleResult.data.values.forEach {
        if (it.contains("@")) {
            val exInfo = it.split("@")
            // 证明返回了原图和缩略图
            if (exInfo.size == 3) {
                // A comma goes in only after the first entry, and both builders get one together,
                // so the two lists stay aligned by index.
                if (images.isNotEmpty()) {
                    images.append(",")
                    smalls.append(",")
                }
                images.append(exInfo[0])
                smalls.append(exInfo[1])
            }
        }
    }
    circleInfo.pics = images.toString()
    circleInfo.small = smalls.toString()
    return true
}
