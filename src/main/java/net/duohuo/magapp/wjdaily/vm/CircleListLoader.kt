package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.safeRequest

class CircleListLoader(val vm: CircleVm) {
    suspend operator fun invoke() {
        val result = safeRequest { CircleListRequest(vm)() }
        if (result.success) {
            // On any unsuccessful result, circleList.j receives null instead of data.
            vm.circleList.j(result.data)
        } else {
            vm.circleList.j(null)
        }
    }
}
