package app.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Counts as short text (12345 -> "1.2万"), and the success check of a BaseBean code. */
object NumberFormatUtils {

    /** 200 is the server's success code; 10000 is the app's own "done" mark (LoginVm). */
    fun isSuccess(code: Int?): Boolean = code == 200 || code == 10000

    fun formatCount(number: String): String = numberPart(number) + unitPart(number)

    fun format(number: String): String = formatCount(number)

    fun formatNumber(number: String): String = formatCount(number)

    /** The number shown before the unit: "123456" -> "12.3", "999" -> "999". */
    fun numberPart(number: String): String {
        val value = number.toBigDecimalOrNull() ?: return number
        val unit = unitOf(value) ?: return value.stripTrailingZeros().toPlainString()
        return value.divide(unit.first, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /** The unit: "万", "亿" or "" below ten thousand. */
    fun unitPart(number: String): String {
        val value = number.toBigDecimalOrNull() ?: return ""
        return unitOf(value)?.second ?: ""
    }

    /** The ad unit id of an ad position; the config names positions only, so the position key is the id. */
    fun getAdPosId(key: String): String = key

    private val YI = BigDecimal(100_000_000)
    private val WAN = BigDecimal(10_000)

    private fun unitOf(value: BigDecimal): Pair<BigDecimal, String>? = when {
        value.abs() >= YI -> YI to "亿"
        value.abs() >= WAN -> WAN to "万"
        else -> null
    }
}
