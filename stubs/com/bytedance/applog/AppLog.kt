// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: only what this app calls, a no-op.
package com.bytedance.applog

import android.content.Context

/** Event-log entry point: nothing is recorded or sent. */
object AppLog {
    @JvmStatic
    fun init(context: Context?, config: InitConfig?) = Unit
}
