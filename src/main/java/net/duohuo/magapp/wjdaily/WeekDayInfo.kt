/*
 * Serializable holder of nullable mon and sun strings, carried as WeekSignData.weekday.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeekDayInfo(val mon: String?, val sun: String?) : Serializable {
    override fun toString(): String {
        return "WeekDayInfo(mon=$mon, sun=$sun)"
    }
}
