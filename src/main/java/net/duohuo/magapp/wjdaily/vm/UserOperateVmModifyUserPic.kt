/*
 * Uploads one local image file and builds a comma-joined string from the returned picture entries,
 * then sends it as modifyUserInfo's third argument. On success it stores that string in
 * MyApp.userInfo.imgurlNew and posts true on the main thread.
 */
package net.duohuo.magapp.wjdaily.vm

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.requestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.buildMultipartBody

class UserOperateVmModifyUserPic(private val vm: UserOperateVm, private val filePath: String) {
    suspend operator fun CoroutineScope.invoke() {
        val fileResult = requestResult {
            ApiProvider.getRequestMain().uploadImage(buildMultipartBody(listOf(File(filePath))), "usericon")
        }

        if (!fileResult.success) return
        val picStringBuilder = StringBuilder()
        // Only entries that contain '@' and split into exactly three parts contribute, and only
        // the first part is kept; for example "a@b@c" gives "a".
        fileResult.data?.values?.forEach { pic ->
            if (pic.contains("@")) {
               val list= pic.split("@")
                if (list.size==3) {
                    if (picStringBuilder.isNotEmpty()) {
                        picStringBuilder.append(",")
                    }
                    picStringBuilder.append(list[0])

                }
            }
        }

        val result = requestResult {
            ApiProvider.getRequestMain().modifyUserInfo(null, null, picStringBuilder.toString())
        }
        if (result.success) {
            MyApp.userInfo?.imgurlNew = picStringBuilder.toString()
            // Switches to Main because LiveData.value may only be set on the main thread.
            withContext(Dispatchers.Main) {
                vm.modifyPersonInfoResult.value = true
            }
        }
    }


}
