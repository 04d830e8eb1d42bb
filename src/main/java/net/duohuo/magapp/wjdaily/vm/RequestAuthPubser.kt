/*
 * Builds and sends an identity-authentication request for a user. The card number is encrypted
 * with DES in CBC mode and Base64-encoded before it is sent. The raw Retrofit response is
 * returned, so the caller checks the status and body.
 */
package net.duohuo.magapp.wjdaily.vm

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

import net.duohuo.magapp.wjdaily.JKRestResult
import net.duohuo.magapp.wjdaily.UserInfo
import net.duohuo.magapp.wjdaily.request.ApiProvider
import net.duohuo.magapp.wjdaily.util.Base64Util
import net.duohuo.magapp.wjdaily.util.CryptoUtil

import retrofit2.Response

internal suspend fun requestAuthPubser(
    info: UserInfo,
    userName: String,
    sex: Int,
    cardNum: String?
): Response<JKRestResult<String>> {
    val main = ApiProvider.getRequestMain()
    // The card number is sent DES-encrypted; on failure the plain value is sent
    val encrypted = if (cardNum != null) {
        try {
            val key = CryptoUtil.generateKey("YOUR_DES_KEY")
            var cipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            val iv = IvParameterSpec("00000000".toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            // The ciphertext bytes are Base64-encoded so they can travel as a text parameter.
            String(Base64Util.encode(cipher.doFinal(cardNum.toByteArray())))
        } catch (e: Exception) {
            e.printStackTrace()
            cardNum
        }
    } else {
        cardNum
    }
    return main.authPubser(
        info.phone!!,
        userName,
        sex,
        encrypted!!,
    )
}
