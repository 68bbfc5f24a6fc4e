package app.lib.common.utils

import java.io.InputStream
import java.security.MessageDigest

/** Digests of a downloaded file, as lower-case hex text. */
object ApkInputStream {

    enum class HashType(val algorithm: String) {
        MD5("MD5"), SHA_1("SHA-1"), SHA_256("SHA-256")
    }

    /** The hex digest of everything the stream holds (the stream is closed), or "" when there is no stream. */
    fun asHex(input: InputStream?, type: HashType): String {
        if (input == null) return ""
        val digest = MessageDigest.getInstance(type.algorithm)
        input.use {
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = it.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
