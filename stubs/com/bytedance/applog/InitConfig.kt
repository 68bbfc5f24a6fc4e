// Stand-in for ByteDance AppLog (com.bytedance.applog), which no registry serves: only what this app calls, a no-op.
package com.bytedance.applog

/** AppLog settings; kept only so the app's set-up code runs. */
class InitConfig(val aid: String?, val channel: String?) {
    fun setUriConfig(config: Int) = Unit
    fun setLogger(logger: ILogger?) = Unit
    fun setEnablePlay(enable: Boolean) = Unit
    fun setAbEnable(enable: Boolean) = Unit
    fun setAutoStart(autoStart: Boolean) = Unit
}
