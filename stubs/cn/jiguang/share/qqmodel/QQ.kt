// Stand-in for JiGuang JShare (cn.jiguang.share), which no registry serves: only what this app calls.
package cn.jiguang.share.qqmodel

import cn.jiguang.share.android.api.Platform

/** QQ sharing; Name is the platform name JShareInterface.share takes. */
class QQ private constructor() : Platform() {
    companion object {
        const val Name = "QQ"
    }
}
