/*
 * Runs one of two fixed UI actions picked by type: from a WebActivity it opens PaiKeActivity, and
 * from a PersonalFragment it shows a fixed toast.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.fragment.PersonalFragment

class ActionRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // 0: target is a WebActivity, anything else: a PersonalFragment
            0 -> {
                // The unchecked cast throws ClassCastException if target does not match the class
                // that type implies.
                val self = target as WebActivity
                self.startActivity(Intent(self, PaiKeActivity::class.java))
            }
            else -> {
                val self = target as PersonalFragment
                // requireContext throws if the fragment is no longer attached when this runnable
                // finally runs.
                val context = self.requireContext()
                showToast(context, "登录成功")
            }
        }
    }

}
