/*
 * Reads and writes BookBean rows in the LitePal database, keyed by the book_id column. Lookups,
 * upserts, deletes and partial updates all filter on book_id=?, and lastReadBook picks the row
 * with the greatest durChapterTime.
 */
package com.solbeno.network.db

import android.content.ContentValues

import com.solbeno.network.db.entity.BookBean

import org.litepal.LitePal

class BookDao  {

    fun getAllBooks(): List<BookBean>{
       return LitePal.findAll(BookBean::class.java)
    }

    fun getBook(bookId: String): BookBean? {
        return LitePal.where("book_id=?",bookId).findFirst(BookBean::class.java)
    }

    fun insert(book: BookBean) {
        // saveOrUpdate updates the rows whose book_id matches and inserts the book when none does,
        // so repeated calls add no duplicate rows for that id.
        book.saveOrUpdate("book_id=?",book.book_id.toString())
    }

    fun saveBook(books: List<BookBean>?) {
        // isNullOrEmpty has a contract, so books is smart-cast to non-null for saveAll; a null or
        // empty list writes nothing, and unlike insert, saveAll does not match on book_id.
        if (books.isNullOrEmpty().not()) {
            LitePal.saveAll(books)
        }
    }

    fun delete(book: BookBean): Int {
        // Returns the number of rows removed, 0 when no row has that book_id.
        return LitePal.deleteAll(BookBean::class.java, "book_id=?",book.book_id.toString())
    }

    fun update(book: BookBean) {
        // Only these columns are written, so any other stored field keeps its value; book_id is
        // set to the same value the filter matches.
        val values = ContentValues().apply {
            put("book_author", book.book_author)
            put("cover", book.cover)
            put("description", book.description)
            put("book_id", book.book_id)
            put("name", book.name)
            put("score", book.score)
            put("total_views", book.total_views)
            put("current_views", book.current_views)
            put("update_status", book.update_status)
            put("category", book.category)
            put("source_last_chapter_title", book.source_last_chapter_title)
            put("durChapterTitle", book.durChapterTitle)
            put("total_words", book.total_words)
            put("is_add", book.is_add)
            put("comment_count", book.comment_count)
            put("durChapterTime", book.durChapterTime)
            put("durChapterIndex", book.durChapterIndex)
            put("durChapterPos", book.durChapterPos)
            put("total_chapter", book.total_chapter)
        }
        LitePal.updateAll(BookBean::class.java, values, "book_id=?",book.book_id.toString())
    }

    fun lastReadBook(): BookBean? {
        // Sorts ascending by durChapterTime, and findLast takes the final row, the one with the
        // largest time; it returns null on an empty table.
        return LitePal.order("durChapterTime").findLast(BookBean::class.java)
    }
}
