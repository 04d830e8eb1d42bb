/*
 * Loads the current collectPage of collected items into newsList.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.requestResult

suspend fun NewsVm.getCollectList() {
    // Stops silently if userInfo or its guid is null.
    MyApp.userInfo?.let {
        it.guid ?: return
    } ?: return
    val result = requestResult { getCollectListResult() }
    if (result.success) {
        newsList.value = result.data
    }
}
