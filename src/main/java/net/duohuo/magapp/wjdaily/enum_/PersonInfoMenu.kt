/*
 * Profile rows for avatar, nickname, area and referral code, each holding a title.
 */
package net.duohuo.magapp.wjdaily.enum_

enum class PersonInfoMenu(val title: String) {
    PERSON_AVATOR("头像"),
    PERSON_NICKNAME("昵称"),
    PERSON_AREA("区域"),
    PERSON_SUGGEST_CODE("推荐码")
}
