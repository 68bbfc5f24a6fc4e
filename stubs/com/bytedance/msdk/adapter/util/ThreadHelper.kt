// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: only what this app calls; it never has an ad.
package com.bytedance.msdk.adapter.util

import android.os.Handler
import android.os.Looper

/** Runs code on the main thread. */
object ThreadHelper {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else main.post(runnable)
    }
}
