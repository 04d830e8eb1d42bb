package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.BannerInfo
import net.duohuo.magapp.wjdaily.JKRestResult
import retrofit2.Response

/**
 * Returns the raw response, not wrapped by requestResult; callers check status and body.
 */
suspend fun NewsVm.getSplashBgResult(): Response<JKRestResult<List<BannerInfo>>> {
    //splashbg
    return ApiProvider.getRequestMain().getBanner(2, null)

}
