package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import retrofit2.Response

class CircleListRequest(val vm: CircleVm) {
    suspend operator fun invoke(): Response<JKRestResult<List<CircleInfo>>> {
        val circleClassificationId = vm.circleKeyword
        var modelType = vm.circleTag

        // no tag set: fall back to the logged-in user's guid
        if (modelType == null) {
            modelType = MyApp.userInfo?.guid
        }

        // userId is null when no user is logged in, and then modelType is also null if circleTag
        // was null.
        val userId = MyApp.userInfo?.guid

        val currentSelectLabelId = vm.circleSource

        val keyWord = vm.searchKeyword
        val itemCount = vm.pageSize
        // vm.pageSize is sent as pageIndex, and the page size is fixed at 10.
        return ApiProvider.getRequestMain().getCircleList(
            circleClassificationId,
            modelType,
            userId,
            currentSelectLabelId,
            keyWord,
            itemCount,
            10
        )
    }
}
