/*
 * Serializable result with nullable message and error text and a non-null integer code.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class FaceValiResult (
    val result_message:String?,
    val result_code:Int,
    val error:String?):Serializable
