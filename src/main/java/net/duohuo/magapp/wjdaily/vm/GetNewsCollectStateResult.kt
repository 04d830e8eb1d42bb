/*
 * Asks whether an article is collected, sending the current user's guid, or null without a user,
 * and returns the Retrofit response unchecked.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsDetailInfo
import retrofit2.Response
import net.duohuo.magapp.wjdaily.request.ApiProvider

//获取文章是否收藏数据
internal suspend fun NewsVm.getNewsCollectStateResult(newsid: String): Response<JKRestResult<NewsDetailInfo>> {
    return ApiProvider.getRequestMain().getNewsCollectState(newsid, MyApp.userInfo?.guid)
}
