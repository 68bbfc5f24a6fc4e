/*
 * Reloads ReadBook only when it is already initialized; otherwise nothing happens.
 */
package com.teltavik.read.ui.read

import app.read.service.help.ReadBook
import kotlinx.coroutines.CoroutineScope

class ReadBookViewModelInitDataCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ReadBook.isInitialized()) {
            ReadBook.reload()
        }
    }
}
