/*
 * Logs the failure's message at debug level after a fixed prefix.
 */
package com.teltavik.read.ui.read

import com.orhanobut.logger.Logger

class WatchVideosErrorCoroutine : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.d("获取免广告" + error.message)
    }
}
