package app.util

import java.nio.charset.Charset

/** 猜测文字原本的编码：按常用编码往返一次不变的那个 */
object CharsetUtils {
    private val charsets = arrayOf("ISO-8859-1", "UTF-8", "GB2312", "GBK")

    fun getCharsetName(text: String): String {
        // Order matters: pure ASCII or Latin-1 text round-trips in ISO-8859-1 first, so it returns
        // "ISO-8859-1" before UTF-8 is tried.
        for (name in charsets) {
            val charset = Charset.forName(name)
            if (text == String(text.toByteArray(charset), charset)) return name
        }
        return "UTF-8"
    }
}
