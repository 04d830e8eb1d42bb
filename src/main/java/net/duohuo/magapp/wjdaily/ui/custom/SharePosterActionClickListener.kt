/*
 * Handles a tap on one SharePosterDialog action. For the "SAVE" entry it writes the poster to a
 * file and registers that file with the media store. For any other entry it hands the platform
 * name and poster to onPlatformSelected. Both paths end by dismissing the dialog.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.util.CommonUtil
import java.io.File
import java.io.FileNotFoundException

class SharePosterActionClickListener(
        val shareInfo: SharePosterDialog.ShareLinkInfo,
        val dialog: SharePosterDialog
) : View.OnClickListener {
    override fun onClick(p0: View?) {

        if (shareInfo.platformName == "SAVE") {
            val context = dialog.context
            val poster = dialog.poster
            // The toast is shown before the save below runs.
            showToast(context, "保存成功")
            // The current time in milliseconds gives each save its own file name.
            var fileName = System.currentTimeMillis().toString() + ".jpg"
            val dir = CommonUtil.getPhotoTempDir()
            val file = File(dir,fileName)
            CommonUtil.saveBitmap(file, poster, 90)

            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.absolutePath, file.name, null)
            } catch (e: FileNotFoundException) {
                // The error is printed and ignored, and the media-scan broadcast below still runs.
                e.printStackTrace()
            }
            val uri = CommonUtil.getFileUri(context, File(file.path))
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } else {
            dialog.onPlatformSelected?.invoke((shareInfo!!.platformName), dialog.poster)
        }
        dialog.dismiss()
    }

}
