// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: only what this app calls, a no-op.
package com.bytedance.applog

/** Receives AppLog's own log lines (this stand-in writes none). */
fun interface ILogger {
    fun log(msg: String?, error: Throwable?)
}
