package com.teltavik.read.event

import cn.jiguang.share.android.api.ShareParams

/** Posted by ShareDialog, handled by MainActivity: share [shareParams] on platform [platName] (Wechat.Name, ...). */
class ShareEvent(val platName: String, val shareParams: ShareParams)
