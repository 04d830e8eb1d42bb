/*
 * Serializable payment outcome: message, success flag, time, amount, balance and remark.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class PayResultInfo(val msg:String?, val success:Boolean, val time:String?, val amount:String?, val balance:Double?, val remark:String?):Serializable
