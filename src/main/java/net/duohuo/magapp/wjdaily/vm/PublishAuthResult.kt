/*
 * Publishes an authentication result through authResult; setValue must run on the main thread.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.JKRestResult

fun UserOperateVm.publishAuthResult(result: JKRestResult<String>) {
    authResult.setValue(result)
}
