/*
 * Bundles one book's details with the list of its chapters, both non-null.
 */
package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter

data class ChapterResp(val book_info: BookBean, val chapter_list: List<BookChapter>)
