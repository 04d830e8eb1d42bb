/*
 * Receives the update package into a file and drives the update dialog's textThree view: progress
 * rewrites its text, success opens the system installer and dismisses the dialog, and failure
 * restores the button.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.loopj.android.http.FileAsyncHttpResponseHandler
import cz.msebera.android.httpclient.Header
import java.io.File

class ApkDownloadHandler(file: File, private val activity: MainActivity) : FileAsyncHttpResponseHandler(file) {
    override fun onProgress(bytesWritten: Long, totalSize: Long) {
        super.onProgress(bytesWritten, totalSize)
        // Percent done, truncated: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
        val progress = (bytesWritten.toFloat() * 100 / totalSize).toInt()
        // Passing % as an argument means it needs no escaping in the format string.
        val progressText = String.format("正在更新(%d%s)", progress, "%")
        activity.updateDialog.binding.textThree.setText(progressText)
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, file: File) {
        // Hand the downloaded package to the system installer
        val context: Context = activity
        val path = file.path
        val intent = Intent(Intent.ACTION_VIEW)
        val apkFile = File(path)
        // The installer is launched only for an existing, non-empty regular file; the dialog is
        // dismissed either way.
        if (apkFile.exists() && apkFile.isFile && apkFile.length() > 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val uriForFile = FileProvider.getUriForFile(context, context.packageName + ".provider", apkFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.parse("file://$path"), "application/vnd.android.package-archive")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        activity.updateDialog.dismiss()
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, file: File) {
        // The button comes back, so the download can be started again or the dialog closed.
        activity.updateDialog.binding.textThree.setText("立即更新")
        activity.updateDialog.binding.textThree.isEnabled = true
        Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show()
    }
}
