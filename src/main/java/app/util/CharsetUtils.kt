package app.util

import java.nio.charset.Charset

object CharsetUtils {
    private val CHARSETS = arrayOf("GB2312", "ISO-8859-1", "UTF-8", "GBK")

    /** The first charset in which [text] survives an encode/decode round trip ("" if none does). */
    fun getCharsetName(text: String): String {
        for (name in CHARSETS) {
            try {
                val charset = Charset.forName(name)
                if (String(text.toByteArray(charset), charset) == text) return name
            } catch (e: Exception) {
            }
        }
        return ""
    }
}
