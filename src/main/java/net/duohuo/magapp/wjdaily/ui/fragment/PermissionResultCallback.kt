/*
 * Runs successDo only when every requested permission is granted. A partial grant, or a denial
 * marked do-not-ask-again, shows a toast that points the user to the app settings, while other
 * denials only get the default handling.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.hjq.permissions.OnPermissionCallback
import net.duohuo.magapp.wjdaily.showToast

class PermissionResultCallback(
    private val successDo: () -> Unit,
    private val fragment: BaseFragment
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            fragment.requireContext().showToast("权限被拒绝，请在设置-应用中手动打开")
        }
    }

    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        if (all) {
            successDo.invoke()
        } else {
            fragment.requireContext().showToast("权限被拒绝，请在设置-应用中手动打开")
        }
    }
}
