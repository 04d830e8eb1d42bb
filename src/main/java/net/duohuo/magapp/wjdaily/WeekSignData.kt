/*
 * Serializable holder that combines the current date, a non-null list of WeekSignInfo records and
 * a WeekDayInfo.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeekSignData(
    val nowday: String?,  //当前日期
    val signlist: List<WeekSignInfo>,  //签到数据
    val weekday: WeekDayInfo
) : Serializable {
    override fun toString(): String {
        return "WeekSignData(nowday=$nowday, signlist=$signlist, weekday=$weekday)"
    }
}
