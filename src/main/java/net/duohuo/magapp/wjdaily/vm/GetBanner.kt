/*
 * Runs getBannerResult(isTop) via requestResult; the function's own return type is Unit.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.requestResult

suspend fun getBanner(isTop: Boolean) {
    requestResult { getBannerResult(isTop) }
}
