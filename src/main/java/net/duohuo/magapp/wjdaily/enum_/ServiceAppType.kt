/*
 * Service-app entries, each pairing a display title with its drawable icon. Declaration order is
 * the ordinal order that values() returns.
 */
package net.duohuo.magapp.wjdaily.enum_

import androidx.annotation.DrawableRes
import net.duohuo.magapp.wjdaily.R

enum class ServiceAppType(val title: String, @DrawableRes val resId: Int) {
    ONLINE_YUYUE("预约登记", R.drawable.ic_service_yuyue),
    HEALTH_CODE("江村通", R.drawable.btn_fuwu_jiangcuntong),
    PUBLIC_BIKE("公共自行车", R.drawable.ic_service_gonggongzixingche),
    SMARTWJ("智慧吴江", R.drawable.ic_service_zhihuiwujiang),
}
