/*
 * Share callback that ignores every outcome: onComplete, onCancel and onError all return at once
 * without reading their arguments.
 */
package net.duohuo.magapp.wjdaily.ui

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

class ShareNoopListenerC : PlatformActionListener {

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
    }
    override fun onCancel(platform: Platform?, action: Int) {
    }
    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
    }
}
