/*
 * Serializable record of one good in which only guid is non-null.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

/**
 * Every other field, including amount, oldamount and num, is a nullable String, so callers must
 * parse numbers themselves.
 */
data class GoodInfo(
        val guid:String,
        val goodname:String?,
        val gooddesc:String?,
        val amount:String?,
        val address:String?,
        val pic	:String?  , //图片
        val addtime	:String?  , //创建时间
        val goodno	:String?  ,
        val oldamount	:String?  ,
        val isquan	:String?  ,
        val num	:String?
): Serializable
