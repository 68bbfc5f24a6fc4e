package com.teltavik.read.ui.read

import app.common.util.log.LogHelper

class WatchVideosErrorCoroutine : suspend (Exception) -> Unit {
    override suspend fun invoke(errormsg: Exception) {
        LogHelper.log("获取免广告" + errormsg.message)
    }
}
