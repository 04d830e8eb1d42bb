/*
 * Personal-page function entries, each pairing a label with a drawable icon. Declaration order is
 * the ordinal order that values() returns.
 */
package net.duohuo.magapp.wjdaily.enum_

import androidx.annotation.DrawableRes
import net.duohuo.magapp.wjdaily.R

enum class MineFunction(val title: String, @DrawableRes val resId: Int) {
    PAYCODE("付款码", R.drawable.ic_mine_paycode),
    CLAPPER("拍客", R.drawable.ic_mine_paike),
    DECLARE("领券中心", R.drawable.ic_mine_linquan),
    SCORE("积分中心", R.drawable.ic_mine_jifen),
    MYORDER("我的订单", R.drawable.ic_mine_order),
    BUYCART("购物车", R.drawable.ic_mine_cart),
    ATTENTION("关注", R.drawable.ic_mine_attention),
    PROBLEM("投诉举报", R.drawable.ic_mine_problem),
    /**
     * SCORE_ORDER reuses the PAYCODE icon.
     */
    SCORE_ORDER("积分订单",R.drawable.ic_mine_paycode),
    MY_RESTURANT("我的食堂", R.drawable.ic_mine_resturant)
}
