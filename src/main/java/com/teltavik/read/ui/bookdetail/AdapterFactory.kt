/*
 * Supplies a new, empty BookDetailAdapter on every invoke call.
 */
package com.teltavik.read.ui.bookdetail

import com.teltavik.read.ui.bookdetail.adapter.BookDetailAdapter

object AdapterFactory : () -> BookDetailAdapter {
    override fun invoke() = BookDetailAdapter()
}
