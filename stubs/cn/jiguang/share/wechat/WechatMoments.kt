// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.wechat

import cn.jiguang.share.android.api.Platform

/** WeChat Moments sharing; Name is the platform name JShareInterface.share takes. */
class WechatMoments private constructor() : Platform() {
    companion object {
        const val Name = "WechatMoments"
    }
}
