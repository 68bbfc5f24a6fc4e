package com.teltavik.read.helper

import android.content.Context
import app.lib.core.helper.PageRouter

/** The "more" of a store module title: opens the module's link (location typeId, location id sortId). */
object MoreNavigator {
    fun start(context: Context, typeId: Int, sortId: Int, colorRes: Int, title: String, moreTypeId: Int) {
        PageRouter.open(context, typeId, sortId, colorRes, title, moreTypeId)
    }
}
