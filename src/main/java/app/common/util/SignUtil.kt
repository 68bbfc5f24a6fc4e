package app.common.util

import java.security.MessageDigest

/** Signs request parameters for the book server: sorted k=v pairs, the key last, MD5 in upper case. */
object SignUtil {
    /** The signing key, a setting shared with the book server (system property "book.sign.key"). */
    @JvmStatic
    var key: String = System.getProperty("book.sign.key") ?: "novel-reader-sign-key"

    @JvmStatic
    fun signForInspiry(params: Map<String, *>): String {
        val text = StringBuilder()
        params.toSortedMap().forEach { (k, v) ->
            if (v != null && v.toString().isNotEmpty()) text.append(k).append('=').append(v).append('&')
        }
        text.append("key=").append(key)
        return MessageDigest.getInstance("MD5").digest(text.toString().toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
}
