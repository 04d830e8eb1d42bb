/*
 * Two payment channels, each carrying its lowercase string code in type.
 */
package net.duohuo.magapp.wjdaily.enum_

enum class PayType(val type: String) {
    ALIPAY("alipay"),
    WEIXIN("weixin")
}
