/*
 * Serializable payment parameter holder in which orderNo is the only mutable field and describ the
 * only non-null one.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class PayOrderInfo(
    val amount: String?,
    val goodname: String?,
    val gooddesc: String?,
    val partner: String?,
    val rsa_pri: String?,
    val seller_id: String?,
    var orderNo: String?,//搞成可变参数，可修改
    val describ:String//自定义支付参数
):Serializable
