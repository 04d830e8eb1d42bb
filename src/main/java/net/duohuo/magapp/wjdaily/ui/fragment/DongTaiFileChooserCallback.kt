/*
 * Handles the permission answer for a file input in DongTaiHuWebFragment's web page. When every
 * permission is granted, it builds a multi-select picker, shapes it for images or videos from the
 * page's first accepted type, and opens it with a DongTaiImagePickListener. A refusal answers the
 * fragment's filePathCallback with null and clears it.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.webkit.WebChromeClient
import com.hjq.permissions.OnPermissionCallback
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType
import net.duohuo.magapp.wjdaily.util.WeChatPresenter

class DongTaiFileChooserCallback(
    private val fileChooserParams: WebChromeClient.FileChooserParams?,
    private val fragment: DongTaiHuWebFragment,
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // Only a full grant opens the picker; a partial grant returns here without touching
        // filePathCallback.
        if (all) {
            val imagePicker = ImagePicker.withMulti(WeChatPresenter())
            // The picker is configured from the first accepted MIME type of the web page.
            if (fileChooserParams?.acceptTypes?.isNotEmpty() == true) {
                // Only the first entry is read, so for accept types ["video/mp4", "image/png"] the
                // video branch runs. A null first entry leaves the picker unconfigured.
                val mimeTypeInfo: String? = fileChooserParams.acceptTypes[0]
                if (mimeTypeInfo?.contains("image") == true) {
                    imagePicker
                        .setMaxCount(9)
                        .setColumnCount(4)
                        .mimeTypes(MimeType.ofImage())
                        .filterMimeTypes(MimeType.GIF)
                        .showCamera(true)
                        .setPreview(true)
                        .setPreviewVideo(false)
                        .setVideoSinglePick(true)
                        .setSinglePickImageOrVideoType(true)
                        .setSinglePickWithAutoComplete(true)
                        .setOriginal(true)
                        .setDefaultOriginal(true)
                        .setSelectMode(1)
                        .setMaxVideoDuration(15000)
                        .setMinVideoDuration(2000)
                        .cropRectMinMargin(300)
                } else if (mimeTypeInfo?.contains("video") == true) {
                    // Unlike the image setup, this turns the camera off, turns video preview on
                    // and raises the maximum duration from 15000 to 300000.
                    imagePicker
                        .setMaxCount(9)
                        .setColumnCount(4)
                        .mimeTypes(MimeType.ofVideo())
                        .showCamera(false)
                        .setPreview(true)
                        .setPreviewVideo(true)
                        .setVideoSinglePick(true)
                        .setSinglePickImageOrVideoType(false)
                        .setSinglePickWithAutoComplete(true)
                        .setOriginal(true)
                        .setDefaultOriginal(true)
                        .setSelectMode(1)
                        .setMaxVideoDuration(300000)
                        .setMinVideoDuration(2000)
                        .cropRectMinMargin(300)
                }
            }
            // Runs on every path, configured or not; picked files go to DongTaiImagePickListener.
            imagePicker
                .pick(
                    fragment.requireActivity(),
                    DongTaiImagePickListener(fragment)
                )
        }
    }

    // A refusal answers the page with no file, so its file input keeps working.
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // The callback is cleared after answering so the same callback is not answered a second
        // time.
        fragment.filePathCallback?.onReceiveValue(null)
        fragment.filePathCallback = null
    }
}
