/*
 * Action that, when invoked, switches the main activity to the personal tab.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.enum_.MainTab

class GuestAgreeDialogAction(private val mainActivity: MainActivity) : () -> Unit {
	override fun invoke() {
		// 跳转到个人页
		mainActivity.selectTab(MainTab.PERSONAL)
	}
}
