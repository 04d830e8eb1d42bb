/*
 * Runnable that opens a mini program with the two stored values, using DongTaiHuWebFragment's
 * context; requireContext throws once the fragment is detached.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import net.duohuo.magapp.wjdaily.openMiniProgram

class DongTaiExtendTask(
    private val fragment: DongTaiHuWebFragment,
    private val firstValue: String,
    private val secondValue: String?
) : Runnable {
    override fun run() {
        openMiniProgram(fragment.requireContext(), firstValue, secondValue)
    }
}
