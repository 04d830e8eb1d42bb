/*
 * Ignores completion, errors and cancellation of a share platform action, since each callback has
 * an empty body.
 */
package net.duohuo.magapp.wjdaily.ui

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import java.util.HashMap

class PlatformActionAdapter : PlatformActionListener {
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {}

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {}

    override fun onCancel(platform: Platform?, action: Int) {}
}
