/*
 * Asks for file permission with an explanatory tip and, once it is granted, downloads the package
 * at updateInfo.url into news.apk under the temp/files base subdirectory, with ApkDownloadHandler
 * reporting progress and installing.
 */
package net.duohuo.magapp.wjdaily.ui

import com.loopj.android.http.AsyncHttpClient
import java.io.File
import net.duohuo.magapp.wjdaily.UpdateInfo
import net.duohuo.magapp.wjdaily.util.CommonUtil

class ApkUpdatePermissionAction(
    private val activity: MainActivity,
    private val updateInfo: UpdateInfo
) : () -> Unit {
    override fun invoke() {
        activity.requestPermissionsByTip(
            listOf("android.permission.MANAGE_EXTERNAL_STORAGE"),
            "更新版本需要打开文件权限"
        ) {
            val path = CommonUtil.getBaseSubDir("temp/files") + "/"
            val fullPath = path + "news.apk"
            fullPath.apply {
                val file = File(fullPath)
                // Any file left from an earlier download is removed first.
                if (file.exists()) file.delete()
                val client = AsyncHttpClient()
                client.get(updateInfo.url, ApkDownloadHandler(file, activity))
            }
        }
    }
}
