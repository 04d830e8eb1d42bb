/*
 * Returns the image picker's result to the WebView's pending file chooser request, turning a null
 * item list into an empty array, and then clears the request.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.net.Uri
import android.webkit.ValueCallback

import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2

class LifeWebImagePickListener(private val fragment: LifeWebFragment) : OnImagePickCompleteListener2 {
    override fun onImagePickComplete(items: ArrayList<ImageItem>?) {
        val imagesUri = arrayListOf<Uri>()
        items?.forEach {
            imagesUri.add(it.uri)
        }
        fragment.filePathCallback?.onReceiveValue(imagesUri.toTypedArray())
        fragment.filePathCallback = null
    }

    /**
     * A failed pick still answers, with an empty array, so the WebView request does not stay
     * pending.
     */
    override fun onPickFailed(error: PickerError?) {
        fragment?.filePathCallback?.onReceiveValue(arrayListOf<Uri>().toTypedArray())
        fragment.filePathCallback = null
    }
}
