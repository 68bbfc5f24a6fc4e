// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.android.api

/** The app keys of each share platform. */
class PlatformConfig {
    internal var wechatAppId: String? = null
    internal var wechatAppSecret: String? = null

    fun setWechat(appId: String?, appSecret: String?) = apply {
        wechatAppId = appId
        wechatAppSecret = appSecret
    }
}
