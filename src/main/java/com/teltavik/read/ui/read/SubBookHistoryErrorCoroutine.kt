/*
 * Logs a fixed debug tag on failure and discards the error.
 */
package com.teltavik.read.ui.read

import com.orhanobut.logger.Logger

class SubBookHistoryErrorCoroutine : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.d("subBookHistory")
    }
}
