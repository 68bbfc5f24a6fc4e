// Stand-in for ZHConverter (com.spreada.utils.chinese), which no registry serves: its work is handed to opencc4j.
package com.spreada.utils.chinese

import com.github.houbb.opencc4j.util.ZhConverterUtil

/** Converts Chinese text: 0 to traditional, 1 to simplified. */
class ZHConverter private constructor(private val target: Int) {

    fun convert(text: String?): String {
        if (text.isNullOrEmpty()) return text ?: ""
        return if (target == TRADITIONAL) ZhConverterUtil.toTraditional(text) else ZhConverterUtil.toSimple(text)
    }

    companion object {
        const val TRADITIONAL = 0
        const val SIMPLIFIED = 1

        @JvmStatic
        fun getInstance(target: Int) = ZHConverter(target)
    }
}
