/*
 * Sends the circle post's form map to the main API's addCircle call.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun addCircleRequestAlt(requestMap: HashMap<String, String>)
    = ApiProvider.getRequestMain().addCircle(requestMap)
