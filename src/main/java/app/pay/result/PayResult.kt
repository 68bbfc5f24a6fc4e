/*
 * Holds fields parsed from a semicolon-separated payment result string made of key={value} pairs;
 * parseResult fills them and toString writes them back in the same format.
 */
package app.pay.result

import android.text.TextUtils

class PayResult {
    var result: String? = null
    var memo: String? = null
    private var resultStatus: String? = null

    // 解析形如 key={value} 并以分号分隔的支付结果字符串
    fun parseResult(rawResult: String) {
        // Empty input leaves every field null, and getResultStatus then returns an empty string.
        if (TextUtils.isEmpty(rawResult)) {
            return
        }
        for (keyValue in rawResult.split(";".toRegex()).toTypedArray()) {
            if (keyValue.startsWith("resultStatus")) {
                resultStatus = extractValue(keyValue, "resultStatus")
            }
            if (keyValue.startsWith("result")) {
                result = extractValue(keyValue, "result")
            }
            if (keyValue.startsWith("memo")) {
                memo = extractValue(keyValue, "memo")
            }
        }
    }

    /**
     * Takes the text between key={ and the last closing brace, so memo={ok} gives start 6 and end
     * 8, which yields ok.
     */
    fun extractValue(keyValue: String, key: String): String {
        val start = "$key={"
        return keyValue.substring(
            keyValue.indexOf(start) + start.length, keyValue.lastIndexOf("}")
        )
    }

    fun getResultStatus(): String {
        return resultStatus ?: ""
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
