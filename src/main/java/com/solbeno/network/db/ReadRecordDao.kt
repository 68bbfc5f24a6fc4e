/*
 * insert fills a blank day with today's date, then updates the row with the same day and book or
 * adds one. getToDayReadRecord reads today's row for a book, and getAll lists every row.
 */
package com.solbeno.network.db

import com.solbeno.network.db.entity.ReadRecord
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Read-time records, one per book and day (the day is kept in androidId). */
class ReadRecordDao {

    fun insert(record: ReadRecord) {
        if (record.androidId.isEmpty()) record.androidId = today()
        record.saveOrUpdate("androidId=? and bookId=?", record.androidId, record.bookId.toString())
    }

    fun getToDayReadRecord(bookId: Any, bookName: String?): ReadRecord? {
        return LitePal.where("androidId=? and bookId=?", today(), bookId.toString())
            .findFirst(ReadRecord::class.java)
    }

    fun getAll(): MutableList<ReadRecord> {
        // yyyy-MM-dd text sorts in date order, so descending order puts the latest day first.
        return LitePal.order("androidId desc").find(ReadRecord::class.java)
    }

    /**
     * Formats with a new SimpleDateFormat on each call, so no formatter is shared between threads;
     * the default time zone decides the day.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
