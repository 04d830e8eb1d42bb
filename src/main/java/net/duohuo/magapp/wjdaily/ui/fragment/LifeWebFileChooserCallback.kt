/*
 * Handles the permission answer for a file input in LifeWebFragment's web page. A full grant
 * builds a multi-select picker, tunes it for images or videos by the page's first accepted MIME
 * type, and hands picks to LifeWebImagePickListener. A denial gives filePathCallback null and then
 * drops it, so the pending chooser is closed out.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.webkit.WebChromeClient
import com.hjq.permissions.OnPermissionCallback
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType
import net.duohuo.magapp.wjdaily.util.WeChatPresenter

class LifeWebFileChooserCallback(
    private val fileChooserParams: WebChromeClient.FileChooserParams?,
    private val fragment: LifeWebFragment,
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // Partial grants end here; no picker opens, and onDenied answers the page.
        if (all) {
            val imagePicker = ImagePicker.withMulti(WeChatPresenter())
            // The picker is configured from the first accepted MIME type of the web page.
            if (fileChooserParams?.acceptTypes?.isNotEmpty() == true) {
                // Types after the first are ignored: ["text/plain", "image/png"] yields an
                // unconfigured picker, since "text/plain" names neither image nor video.
                val mimeTypeInfo: String? = fileChooserParams.acceptTypes[0]
                if (mimeTypeInfo?.contains("image") == true) {
                    // The image branch is tried first. For "image/jpeg" it allows up to 9 picks in
                    // a 4-column grid, with the camera on and GIFs left out.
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
                    // This is reached only when the type has no "image". For "video/mp4" it turns
                    // the camera off, previews videos and raises the maximum duration from 15000
                    // to 300000.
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
            // Always reached, configured or not; results go to LifeWebImagePickListener.
            imagePicker
                .pick(
                    fragment.requireActivity(),
                    LifeWebImagePickListener(fragment)
                )
        }
    }

    // A refusal answers the page with no file, so its file input keeps working.
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // The callback is nulled right after use, so it can't be answered twice.
        fragment.filePathCallback?.onReceiveValue(null)
        fragment.filePathCallback = null
    }
}
