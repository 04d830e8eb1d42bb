/*
 * System-settings rows, from account deletion and logout to agreements, about and profile editing,
 * each holding a title.
 */
package net.duohuo.magapp.wjdaily.enum_

enum class SystemSettingMenu(val title: String) {
    DELETE_ACCOUNT("注销账号"),
    EXIT_LOGIN("退出登录"),
    USER_AGREEMENT("用户协议"),
    PROVICY("隐私政策与个人信息及SDK共享清单"),
    ABOUT("关于我们"),
    MODIFY_PERSON("修改个人信息")
}
