/*
 * Holds one user's profile as a serializable data class, so it can be stored or passed whole; the
 * fields declared var can be changed after construction, while the val fields stay fixed.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class UserInfo(
    var guid: String?,
    var name: String?,
    var lv: Int,
    val isadmin: Int,
    var pic: String?,
    val phone: String?,
    val unionid: String?,
    val phonetype: String?,
    val phonetoken: String?,
    val factory: String?,
    var nickname: String?,
    val departid: String?,
    val departname: String?,
    var area: String?,
    val amount: String?,
    val mycode: String?,
    var score: Int?,
    var imgurl: String?,
    var nicknameNew: String?,
    var imgurlNew: String?,
    var nickstate: Int?,
    var regcode: String?,
    var idcard2: String?,
    val custId: String?
) : Serializable{

    /**
     * Builds a user from only guid and name: lv and isadmin become 0, nickstate becomes 1, and
     * every other field is null.
     */
    constructor(guid: String?, name: String?) : this(guid,name,0,0,null,null,null,null,null,
    null,null,null,null,null,null,null,null,null,null,null,1,null,null,null)
}
