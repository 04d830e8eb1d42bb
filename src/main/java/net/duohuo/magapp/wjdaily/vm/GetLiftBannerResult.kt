/*
 * Requests banners with the fixed type value 6 and null second argument.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun getLiftBannerResult() =
    ApiProvider.getRequestMain().getBanner(6, null)
