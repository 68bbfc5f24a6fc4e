package app.read.service.help

/** A chapter's text is loaded; posting it hands it to the reader. */
data class ContentEvent(
    val bookId: Long,
    val chapterIndex: Int,
    val content: String,
    val resetPageOffset: Boolean
) {
    fun post() {
        ReadBook.contentLoadFinish(this)
    }
}
