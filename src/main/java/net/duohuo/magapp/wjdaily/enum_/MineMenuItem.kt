/*
 * Menu entries that each hold only a display title.
 */
package net.duohuo.magapp.wjdaily.enum_

enum class MineMenuItem(val title: String) {
    MYDEPART("我的单位/公司"),
    MYINVITECODE("我的邀请码"),
    SETTING("系统设置"),
}
