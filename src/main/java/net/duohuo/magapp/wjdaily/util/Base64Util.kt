/*
 * Returns the encoded ASCII bytes, not a String; CryptoUtil wraps them in one.
 */
package net.duohuo.magapp.wjdaily.util

import android.util.Base64

/**
 * Standard Base64 without line breaks.
 */
object Base64Util {
    fun encode(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)
}
