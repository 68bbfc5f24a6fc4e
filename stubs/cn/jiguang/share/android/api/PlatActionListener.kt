// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.android.api

/** The outcome of a share. */
interface PlatActionListener {
    fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?)
    fun onError(platform: Platform?, action: Int, errorCode: Int, error: Throwable?)
    fun onCancel(platform: Platform?, action: Int)
}
