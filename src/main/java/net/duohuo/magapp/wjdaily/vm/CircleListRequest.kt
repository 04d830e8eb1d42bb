package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import retrofit2.Response

class CircleListRequest(val vm: CircleVm) {
    suspend operator fun invoke(): Response<JKRestResult<List<CircleInfo>>> {
        val classId = vm.classId
        var userId = vm.userId

        // no userid set: fall back to the logged-in user's guid
        if (userId == null) {
            userId = MyApp.userInfo?.guid
        }

        // addUser is null when no user is logged in, and then userId is also null if vm.userId
        // was null.
        val addUser = MyApp.userInfo?.guid

        val isSelf = vm.isSelf

        val guid = vm.circleGuid
        val pageNo = vm.page
        // vm.page is sent as pageno, and the page size is fixed at 10.
        return ApiProvider.getRequestMain().getCircleList(
            classId,
            userId,
            addUser,
            isSelf,
            guid,
            pageNo,
            10
        )
    }
}
