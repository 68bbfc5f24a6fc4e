/*
 * Category with a check flag defaulting to false; getBAuthorName returns name converted through
 * ChineseUtil.
 */
package com.solbeno.network.model

import app.util.ChineseUtil

data class ReclassifyTypeResp(val id: Int, var name: String, var check: Boolean = false) {

    fun getBAuthorName(): String {
        return ChineseUtil.convertChinese(name)
    }
}
