package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.handleWebAction

class WebActionRunnable(val activity: WebActivity, val key: String, val value: String) : Runnable {

    override fun run() {
        handleWebAction(activity, key, value)
    }

}
