/*
 * Mutable, Java-serializable holder of a chapter set string and an asset type, with a readable
 * toString.
 */
package com.solbeno.network.model

import java.io.Serializable

class BuyChapterBean : Serializable {
    var chapter_sets: String? = null
    var asset_type = 0
    override fun toString(): String {
        return "BuyChapterBean(chapter_sets=$chapter_sets, asset_type=$asset_type)"
    }
}
