/*
 * Records which book an Android id read and the read time, saved through LitePal and Serializable.
 */
package com.solbeno.network.db.entity

import org.litepal.crud.LitePalSupport
import java.io.Serializable

class ReadRecord : LitePalSupport, Serializable {
    var androidId = ""
    var bookName = ""
    var bookId = 0L
    var readTime = 0L

    constructor(androidId: String, bookName: String, bookId: Long, readTime: Long) {
        this.androidId = androidId
        this.bookName = bookName
        this.bookId = bookId
        this.readTime = readTime
    }

    /**
     * The no-argument constructor leaves every field at its empty or zero default.
     */
    constructor()
}
