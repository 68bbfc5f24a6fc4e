/*
 * Converts text to simplified or traditional Chinese according to LanguageSetting.mode(), maps a
 * gender code to a Chinese label, and builds a lookup from Chinese numeral characters to their
 * values.
 */
package app.util

import com.spreada.utils.chinese.ZHConverter

object ChineseUtil {
    init {
        buildNumeralMap()
    }

    fun convertChinese(text: String?): String {
        if (text == null) return ""
        val mode = LanguageSetting.mode()
        // Mode 1 converts to simplified and mode 2 to traditional. Any other mode returns the text
        // unchanged, and null text gives an empty string.
        return when (mode) {
            1 -> ZHConverter.getInstance(ZHConverter.SIMPLIFIED).convert(text)
            2 -> ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(text)
            else -> text
        }
    }
    fun genderText(gender: Int?): String {
        // Only 1 gives 女; null and every other value give 男.
        return if (gender == 1) "女" else "男"
    }

    fun buildNumeralMap(): HashMap<Char, Int> {
        val numerals = HashMap<Char, Int>()
        "零一二三四五六七八九十".toCharArray().forEachIndexed { index, c ->
            numerals[c] = index
        }
        "〇壹贰叁肆伍陆柒捌玖拾".toCharArray().forEachIndexed { index, c ->
            numerals[c] = index
        }
        numerals['两'] = 2
        numerals['百'] = 100
        numerals['佰'] = 100
        numerals['千'] = 1000
        numerals['仟'] = 1000
        numerals['万'] = 10000
        numerals['亿'] = 100000000
        return numerals
    }

}
