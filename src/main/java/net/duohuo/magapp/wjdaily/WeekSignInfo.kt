/*
 * One serializable sign-in record, in which only score is non-null and every string field may be
 * null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeekSignInfo(
    val guid: String?,
    val type: String?,  //签到类型
    val addday: String?, //签到日期
    val score: Int  //分值
) : Serializable {
    override fun toString(): String {
        return "WeekSignInfo(guid=$guid, type=$type, addday=$addday, score=$score)"
    }
}
