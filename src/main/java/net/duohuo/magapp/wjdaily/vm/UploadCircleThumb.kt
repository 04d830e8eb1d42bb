/*
 * Uploads one thumbnail file as a multipart body with the same "paiker" tag as post images, and
 * returns the API response directly.
 */
package net.duohuo.magapp.wjdaily.vm

import java.io.File
import kotlinx.coroutines.CoroutineScope
import net.duohuo.magapp.wjdaily.buildMultipartBody
import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun CircleVm.uploadCircleThumb(viewModelScope: CoroutineScope, thumImg: String)=
        ApiProvider.getRequestMain().uploadImage(
                buildMultipartBody(listOf(File(thumImg)))
                ,"paiker"
        )
