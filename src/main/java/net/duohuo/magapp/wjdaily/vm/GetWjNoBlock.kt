/*
 * Runs the view model's getWjNoResult call through requestResult, then reads its success value
 * without returning anything.
 */
package net.duohuo.magapp.wjdaily.vm

import kotlinx.coroutines.CoroutineScope
import net.duohuo.magapp.wjdaily.requestResult

internal suspend fun CoroutineScope.getWjNoBlock(vm: NewsVm) {
  requestResult { vm.getWjNoResult() }.success
}
