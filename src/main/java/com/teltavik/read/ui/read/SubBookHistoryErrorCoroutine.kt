package com.teltavik.read.ui.read

import app.common.util.log.LogHelper

class SubBookHistoryErrorCoroutine : suspend (Exception) -> Unit {
    override suspend fun invoke(error: Exception) {
        LogHelper.log("subBookHistory")
    }
}
