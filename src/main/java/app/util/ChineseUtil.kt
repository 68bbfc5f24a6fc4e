package app.util

import com.spreada.utils.chinese.ZHConverter

object ChineseUtil {
    init {
        buildNumeralMap()
    }

    fun convertChinese(text: String?): String {
        if (text == null) return ""
        val mode = LanguageSetting.mode()
        return when (mode) {
            1 -> ZHConverter.getInstance(1).convert(text)
            2 -> ZHConverter.getInstance(0).convert(text)
            else -> text
        }
    }
    fun genderText(gender: Int?): String {
        return if (gender == 1) "女" else "男"
    }

    fun buildNumeralMap(): HashMap<Char, Int> {
        val _buildNumeralMap = HashMap<Char, Int>()
        "零一二三四五六七八九十".toCharArray().forEachIndexed { index, c ->
            _buildNumeralMap[c] = index
        }
        "〇壹贰叁肆伍陆柒捌玖拾".toCharArray().forEachIndexed { index, c ->
            _buildNumeralMap[c] = index
        }
        _buildNumeralMap['两'] = 2
        _buildNumeralMap['百'] = 100
        _buildNumeralMap['佰'] = 100
        _buildNumeralMap['千'] = 1000
        _buildNumeralMap['仟'] = 1000
        _buildNumeralMap['万'] = 10000
        _buildNumeralMap['亿'] = 100000000
        return _buildNumeralMap
    }

}
