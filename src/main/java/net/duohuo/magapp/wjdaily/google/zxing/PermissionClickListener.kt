/*
 * Decodes a QR code from a picture chosen in an image picker, which opens after requesting camera
 * and storage permissions. The picked file is loaded into a Bitmap, its pixels become an
 * RGBLuminanceSource, and a GlobalHistogramBinarizer turns that into a BinaryBitmap for
 * QRCodeMultiReader. The first code found goes to CaptureActivity.handleDecodeResult, which ends
 * the activity. An unreadable file or an image with no code shows a toast instead.
 */
package net.duohuo.magapp.wjdaily.google.zxing

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType
import net.duohuo.magapp.wjdaily.util.WeChatPresenter
import java.util.EnumMap

class PermissionClickListener(val activity: CaptureActivity) : View.OnClickListener {
    override fun onClick(view: View?) {

        // The picker code is passed as the lambda to requestPermissionsByTip, together with both
        // permissions and the explanatory text.
        activity.requestPermissionsByTip(
            mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ), "应用将要打开相机或相册图片来识别二维码，即将申请相机与存储权限"
        ) {
            // Allows one JPEG image at most, filters GIFs and hides the camera entry. The video
            // settings are passed along, but video preview is off.
            ImagePicker.withMulti(WeChatPresenter())
                .setMaxCount(1)
                .setColumnCount(4)
                .mimeTypes(MimeType.JPEG)
                .filterMimeTypes(MimeType.GIF)
                .showCamera(false)
                .setPreview(true)
                .setPreviewVideo(false)
                .setVideoSinglePick(false)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                .setOriginal(true)
                .setDefaultOriginal(false)
                .setSelectMode(0)
                .setMaxVideoDuration(15000)
                .setMinVideoDuration(2000)
                .pick(activity) { list ->
                    if (list != null && list.size > 0) {
                        // decodeFile gives null for a file it cannot decode; rawResults then stays
                        // null and the toast is shown. An empty pick list does nothing at all.
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(list[0].path)
                        var rawResults: Array<Result>? = null
                        if (bitmap != null) {
                            val width = bitmap.width
                            val height = bitmap.height
                            // 创建用于存储图像像素数据的数组
                            val pixels = IntArray(width * height)
                            // 从Bitmap获取像素数据
                            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

                            // 创建RGBLuminanceSource实例
                            val source = RGBLuminanceSource(width, height, pixels)
                            // 创建BinaryBitmap实例
                            val binaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
                            // 使用Zxing的QRCodeMultiReader来读取二维码
                            val qrCodeReader = QRCodeMultiReader()
                            try {
                                // 尝试解码二维码
                                val hints = EnumMap<DecodeHintType?, Any?>(
                                    DecodeHintType::class.java
                                )
                                // An empty hints map leaves ZXing's default decoding options. A
                                // NotFoundException leaves rawResults null.
                                rawResults = qrCodeReader.decodeMultiple(binaryBitmap, hints)
                            } catch (e: NotFoundException) {
                                // 如果没有找到二维码
                                e.printStackTrace()
                            }
                        }
                        if (rawResults != null && rawResults.isNotEmpty()) {
                            // Only the first of possibly several decoded codes is used.
                            activity.handleDecodeResult(rawResults[0])
                        } else {
                            Toast.makeText(activity, "未识别到二维码", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }
    }
}
