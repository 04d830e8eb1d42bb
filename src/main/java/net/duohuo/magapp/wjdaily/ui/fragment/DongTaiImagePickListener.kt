/*
 * Answers the page's pending file-chooser request with the picker result: the picked items' URIs
 * on success, or an empty array on failure. Both paths clear the fragment's filePathCallback so
 * each callback is answered once.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.net.Uri

import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.PickerError
import com.ypx.imagepicker.data.OnImagePickCompleteListener2

class DongTaiImagePickListener(private val fragment: DongTaiHuWebFragment) : OnImagePickCompleteListener2 {
    override fun onImagePickComplete(items: ArrayList<ImageItem>?) {
        val uriList = ArrayList<Uri>()
        items?.forEach {
            uriList.add(it.uri)
        }
        fragment.filePathCallback?.onReceiveValue(uriList.toTypedArray())
        fragment.filePathCallback = null
    }

    override fun onPickFailed(error: PickerError?) {
        fragment.filePathCallback?.onReceiveValue(arrayListOf<Uri>().toTypedArray())
        fragment.filePathCallback = null
    }
}
