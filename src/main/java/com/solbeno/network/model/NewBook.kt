package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean

/**
 * 新书上线
 */
data class NewBook(val remark:String?=null,val book_list:MutableList<BookBean>)
