/*
 * Stores and finds chapters through LitePal, keyed by book_id and chapterIndex. insert updates a
 * matching row or adds one, and getChapter returns the first match or null.
 */
package com.solbeno.network.db

import com.solbeno.network.db.entity.BookChapter
import org.litepal.LitePal

class ChapterDao {

    fun insert(vararg chapters: BookChapter) {
        chapters.forEach {
            it.saveOrUpdate("book_id=? and chapterIndex=?", it.book_id.toString(), it.chapterIndex.toString())
        }
    }

    fun getChapter(bookId: Long, index: Int): BookChapter? {
        return LitePal.where("book_id=? and chapterIndex=?", bookId.toString(), index.toString())
            .findFirst(BookChapter::class.java)
    }
}
