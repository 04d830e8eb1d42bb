package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

// 获取文章字典分类数据
internal suspend fun NewsVm.getNewsDicResult(
    pid: String? ,
    rootid: String? ,
    isApp: String?
) =

        ApiProvider.getRequestMain().getNewsDic(pid ?: "0", rootid ?: "news", isApp)
