/*
 * encrypt builds a new cipher and key on every call, so calls share no state. A null plain is
 * encrypted as the empty string, which PKCS5 pads to one 8-byte block; that block comes out as 12
 * Base64 characters.
 */
package net.duohuo.magapp.wjdaily.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * DES keys and the password encryption of the token request: DES/CBC/PKCS5Padding with the key
 * made from the request timestamp and the IV "00000000", sent as Base64.
 */
object CryptoUtil {
    /** The first 8 bytes of the secret make the DES key, so it needs at least 8 bytes. */
    fun generateKey(secret: String): Key =
        SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(secret.toByteArray()))

    fun encrypt(plain: String?, timestamp: String): String {
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, generateKey(timestamp), IvParameterSpec("00000000".toByteArray()))
        return String(Base64Util.encode(cipher.doFinal((plain ?: "").toByteArray())))
    }
}
