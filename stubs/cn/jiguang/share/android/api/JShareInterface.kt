// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.android.api

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Sharing entry point. The share platforms cannot be reached here, so every share ends in onError. */
object JShareInterface {
    /** The error code a share answers with. */
    const val ERROR_NOT_AVAILABLE = -1
    private const val ACTION_SHARE = 9

    @JvmStatic
    fun setDebugMode(debug: Boolean) = Unit

    @JvmStatic
    fun init(context: Context?, config: PlatformConfig?) = Unit

    @JvmStatic
    fun share(platName: String?, params: ShareParams?, listener: PlatActionListener?) {
        if (listener == null) return
        val error = UnsupportedOperationException("$platName sharing is not available here")
        Handler(Looper.getMainLooper()).post {
            listener.onError(null, ACTION_SHARE, ERROR_NOT_AVAILABLE, error)
        }
    }
}
