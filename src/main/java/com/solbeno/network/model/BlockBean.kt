/*
 * Holds one module block as a mutable bean whose fields start at empty, zero or null defaults.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

/**
 * 模块实体类
 */
class BlockBean {

    var block_name: String = ""

    var type_id: Int = 0

    var name: String = ""
    var statistics_id: String = ""

    /**
     * Null until a list is set, so check before iterating.
     */
    var book_list: List<BookBean>? = null

    var content: String = ""

    var author: String = ""

    var author_photo: String = ""

    var intro: String = ""

    var tags: ArrayList<String>? = null


    /**
     * Unlike the other fields this is a val, so Kotlin code cannot reassign it.
     */
    val rel_id: Int = 0

    var jump_id: Int = 0

    var weight: Int = 0
    var num: Int = 0
    var expire_time: Long = 0

}
