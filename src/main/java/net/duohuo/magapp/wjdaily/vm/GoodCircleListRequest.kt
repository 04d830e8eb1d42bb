/*
 * Fetches one page from getGoodCircleList with a fixed page size of 10 and returns the raw
 * Retrofit response.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import retrofit2.Response

class GoodCircleListRequest(private val vm: CircleVm) {

    suspend operator fun invoke(): Response<JKRestResult<List<CircleInfo>>> {
        // Pages by vm.pageIndex, not the vm.page field that CircleListRequest sends.
        return ApiProvider.getRequestMain().getGoodCircleList(vm.pageIndex, 10)
    }
}
