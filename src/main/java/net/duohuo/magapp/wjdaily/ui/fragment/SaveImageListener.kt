/*
 * Receives the file Glide downloaded for ImagePickerFragment and saves it to the device gallery.
 * On success it copies the file into CommonUtil.getPhotoTempDir() under a timestamp name, inserts
 * that copy into MediaStore and broadcasts a media scan for it. Both callbacks return false,
 * leaving Glide's own result handling unchanged.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Intent
import android.provider.MediaStore
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.util.CommonUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * @Description 保存图片到相册
 */
class SaveImageListener(private val fragment: ImagePickerFragment) :
    RequestListener<File> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // A failed download shows nothing to the user.
        return false
    }

    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The toast appears before the copy below runs.
        fragment.requireContext().showToast("保存成功")
        // Name is the current millisecond count followed by .jpg.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val dirFile = CommonUtil.getPhotoTempDir()
        val outFile = File(dirFile, fileName)
        // When the downloaded file is absent, no copy is written and insertImage below can throw
        // the caught FileNotFoundException.
        if (resource!!.exists()) {
            val inputStream = FileInputStream(resource)
            if (!outFile.exists()) {
                outFile.createNewFile()
            }
            val outputStream = FileOutputStream(outFile)
            // Copies in 2 MiB chunks; read returns -1 at end of file, and only len bytes of each
            // chunk are written.
            val buffer = ByteArray(2 * 1024 * 1024)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
        }
        try {
            // Adds the copied file to the system image store; the returned URI string is not used.
            MediaStore.Images.Media.insertImage(
                fragment.requireContext().contentResolver,
                outFile.absolutePath, outFile.name, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Asks the media scanner to index the copy so gallery apps list it.
        fragment.requireContext().sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                CommonUtil.getFileUri(fragment.requireContext(), File(outFile.path))
            )
        )
        return false
    }
}
