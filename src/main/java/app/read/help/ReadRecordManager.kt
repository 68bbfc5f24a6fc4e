/*
 * Each chapter's text is stored at book_cache/<book_id>/<chapter_id>.txt under the files
 * directory. getContent returns null when the file is absent, saveContent overwrites, delContent
 * removes one file and clear removes the whole tree.
 */
package app.read.help

import app.util.AppContext
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import java.io.File

/** The cache of chapter texts read from the server, one file per chapter under the app's files. */
object ReadRecordManager {

    /**
     * Rebuilt on every access from AppContext, so AppContext.init must have run first.
     */
    private val cacheDir get() = File(AppContext.get().filesDir, "book_cache")

    private fun file(book: BookBean, chapter: BookChapter) =
        File(cacheDir, "${book.book_id}/${chapter.chapter_id}.txt")

    fun getContent(book: BookBean, chapter: BookChapter): String? {
        val file = file(book, chapter)
        return if (file.exists()) file.readText() else null
    }

    fun saveContent(book: BookBean, chapter: BookChapter, content: String) {
        val file = file(book, chapter)
        // Creates the book's folder on first save; writeText fails when the parent is missing.
        file.parentFile?.mkdirs()
        file.writeText(content)
    }

    fun delContent(book: BookBean, chapter: BookChapter) {
        file(book, chapter).delete()
    }

    fun clear() {
        cacheDir.deleteRecursively()
    }
}
