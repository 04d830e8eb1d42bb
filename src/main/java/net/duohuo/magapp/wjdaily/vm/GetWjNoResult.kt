package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.WjNoInfo
import retrofit2.Response

/**
 * Raw response, not wrapped by requestResult; callers handle failure.
 */
suspend fun NewsVm.getWjNoResult():Response<JKRestResult<List<WjNoInfo>>>{
    return ApiProvider.getRequestMain().getWjNo()
}
