/*
 * Defers opening a mini program with the given key and value until the runnable is run.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.openMiniProgram

class WebActionRunnable(val activity: WebActivity, val key: String, val value: String?) : Runnable {

    override fun run() {
        openMiniProgram(activity, key, value)
    }

}
