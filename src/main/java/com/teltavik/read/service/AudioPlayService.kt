package com.teltavik.read.service

import com.teltavik.read.App
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.model.BaseBean
import com.solbeno.network.model.Default
import com.solbeno.network.repository.BookRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AudioPlayService {

    suspend fun CoroutineScope.subBookRead(
        userId: String,
        prevBook: String,
        duration: Long
    ) {
        launch(Dispatchers.IO) {
            bookOperations.subBookRead(userId, duration.toString(), prevBook).execute(
                // 回调中不做处理
                { _: Default -> }, { _: Throwable -> }, { }
            )
        }
    }

    suspend fun CoroutineScope.saveProgress(book: BookBean) {
        launch(Dispatchers.IO) {
            App.database.getBookDao().update(book)
        }
    }

    suspend fun CoroutineScope.addReadeInf(userId: String, bookName: String, bookId: String) {
        launch(Dispatchers.IO) {
            bookOperations.addReadeInf(userId, bookName, bookId).execute(
                // 回调中不做处理
                { _: BaseBean -> }, { _: Throwable -> }, { }
            )
        }
    }

    private object BookRepositoryInitializer : Function0<BookRepository> {
        override fun invoke(): BookRepository {
            return BookRepository()
        }
    }

    private val bookOperations by lazy(BookRepositoryInitializer)

    fun <T> CoroutineScope.execute(block: suspend CoroutineScope.() -> T) = async {
        block()
    }
}
