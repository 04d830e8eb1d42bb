/*
 * The content is hashed as UTF-8, and each byte becomes two lower-case hex digits, so the result
 * is always 32 characters.
 */
package net.duohuo.magapp.wjdaily.util

import java.security.MessageDigest

/**
 * Request signature of the app's API: the lower-case hex MD5 of the sorted "key=value&" string
 * that SignInterceptor builds.
 */
object SignUtil {
    fun sign(content: String): String =
        MessageDigest.getInstance("MD5").digest(content.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
