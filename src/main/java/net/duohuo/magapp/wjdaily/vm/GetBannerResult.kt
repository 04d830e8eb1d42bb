/*
 * isTop true requests banner type 1, false type 0; second argument null.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun getBannerResult(isTop: Boolean) =
    ApiProvider.getRequestMain().getBanner(if (isTop) 1 else 0, null)
