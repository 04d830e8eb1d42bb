package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.awaitResult

/**
 * The awaited result is dropped, so callers get no data or status back.
 */
suspend fun getBanner(isTop: Boolean) {
    awaitResult { getBannerResult(isTop) }
}
