// Stand-in for TalkingData analytics (com.tendcloud.tenddata), which no registry serves: only what this app calls, all no-ops.
package com.tendcloud.tenddata

import android.content.Context

/** Analytics entry point: nothing is recorded or sent. */
object TCAgent {

    @JvmStatic
    fun init(context: Context?, appId: String?, channelId: String?) = Unit

    @JvmStatic
    fun setReportUncaughtExceptions(enabled: Boolean) = Unit

    @JvmStatic
    fun onEvent(context: Context?, eventId: String?, eventLabel: String?) = Unit

    @JvmStatic
    fun onPageStart(context: Context?, pageName: String?) = Unit

    @JvmStatic
    fun onPageEnd(context: Context?, pageName: String?) = Unit
}
