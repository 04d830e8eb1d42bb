/*
 * Listens for ShareSDK share outcomes without acting on any. Success, cancellation and errors each
 * fall into empty methods, so sharing stays silent.
 */
package net.duohuo.magapp.wjdaily.ui

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import java.util.HashMap

class SilentShareListener : PlatformActionListener {
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
    }

    override fun onCancel(platform: Platform?, action: Int) {
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
    }
}
