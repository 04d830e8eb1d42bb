package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.requestResult

class CircleListLoader(val vm: CircleVm) {
    suspend operator fun invoke() {
        val result = requestResult { CircleListRequest(vm)() }
        if (result.success) {
            // On any unsuccessful result, circleList receives null instead of data.
            vm.circleList.setValue(result.data)
        } else {
            vm.circleList.setValue(null)
        }
    }
}
