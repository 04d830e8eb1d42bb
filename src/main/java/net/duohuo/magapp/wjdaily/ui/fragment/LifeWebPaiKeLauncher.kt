/*
 * Runnable that starts PaiKeActivity, building the intent from LifeWebFragment's current context.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.content.Intent
import net.duohuo.magapp.wjdaily.ui.PaiKeActivity

class LifeWebPaiKeLauncher(private val fragment: LifeWebFragment) : Runnable {
    override fun run() {
        fragment.startActivity(Intent(fragment.context, PaiKeActivity::class.java))
    }
}
