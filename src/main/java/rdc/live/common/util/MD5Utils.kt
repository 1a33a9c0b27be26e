package rdc.live.common.util

import java.security.MessageDigest
import java.security.SecureRandom

object MD5Utils {

    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /** A random string of letters and digits, e.g. for a nonce or an idempotency key. */
    @JvmStatic
    fun getRandomString(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })

    /** The MD5 digest of the text, as 32 lower-case hex digits. */
    @JvmStatic
    fun encrypt(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
