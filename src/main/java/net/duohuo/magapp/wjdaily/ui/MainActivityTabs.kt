/*
 * Supplies the fixed, ordered list of five bottom tabs, with INDEX third.
 */
package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.enum_.MainTab

object MainActivityTabs : () -> List<MainTab> {
	override fun invoke(): List<MainTab> = listOf(
		MainTab.GOVCLOUD,
		MainTab.RONGSEND,
		MainTab.INDEX,
		MainTab.DONGTAIHU,
		MainTab.PERSONAL
	)
}
