package com.teltavik.read.ui

import com.teltavik.read.App
import com.solbeno.network.db.entity.BookBean
import kotlinx.coroutines.CoroutineScope

// Loads the most recently read book from the local database
class LastBookLoader : suspend (CoroutineScope) -> BookBean? {
    /**
     * The scope argument is ignored; the result is whatever the DAO query returns, possibly null.
     */
    override suspend fun invoke(scope: CoroutineScope): BookBean? = App.database.bookDao.lastReadBook()
}
