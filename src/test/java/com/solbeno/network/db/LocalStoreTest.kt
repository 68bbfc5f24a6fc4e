package com.solbeno.network.db

import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val db get() = BookDatabase.get()

    @Before
    fun setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication())
    }

    private fun book(id: Long, time: Long) = BookBean().apply {
        book_id = id
        name = "书$id"
        durChapterTime = time
    }

    @Test
    fun bookProgressIsKeptAndTheLatestReadComesLast() {
        db.bookDao.insert(book(1, 100))
        db.bookDao.insert(book(2, 300))
        db.bookDao.insert(book(3, 200))
        val read = db.bookDao.getBook("3")!!.apply {
            durChapterIndex = 4
            durChapterPos = 120
            durChapterTime = 400
        }
        db.bookDao.update(read)

        assertEquals(3, db.bookDao.getAllBooks().size)
        assertEquals(4, db.bookDao.getBook("3")!!.durChapterIndex)
        assertEquals(120, db.bookDao.getBook("3")!!.durChapterPos)
        assertEquals(3L, db.bookDao.lastReadBook()!!.book_id)

        assertEquals(1, db.bookDao.delete(read))
        assertNull(db.bookDao.getBook("3"))
        assertEquals(2L, db.bookDao.lastReadBook()!!.book_id)
    }

    @Test
    fun searchHistoryKeepsTheNewestFifteenAndClears() {
        for (i in 1..20) db.searchDao.insert(SearchHistory("词$i", i.toLong()), "词$i")
        db.searchDao.insert(SearchHistory("词3", 99), "词3")

        val list = db.searchDao.getListByTime()!!
        assertEquals(15, list.size)
        assertEquals(listOf("词3", "词20", "词19"), list.take(3).map { it.key })

        db.searchDao.deleteAll()
        assertEquals(0, db.searchDao.getListByTime()!!.size)
    }
}
