/*
 * When run, shows a toast on the auth activity saying real-name verification failed and the
 * entries should be checked.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.showToast



class AuthFailureToast(
    private val activity: ActuallyAuthActivity
) : Runnable {
    override fun run() {
        showToast(activity, "实名认证失败，请检查填写是否正确")
    }
}
