package com.teltavik.read.help

import android.graphics.Color
import app.android.isNightMode
import app.util.AppContext
import app.util.PrefsUtil

/** The reader's settings: paging by volume keys, a tap anywhere turning forward, and the page colours for day or night. */
object ReadBookConfig {

    /**
     * True when never set.
     */
    var isVolumePaging: Boolean
        get() = PrefsUtil.getBoolean("volumePaging", true)
        set(value) = PrefsUtil.putBoolean("volumePaging", value)

    var isClickAllNext: Boolean
        get() = PrefsUtil.getBoolean("clickAllNext", false)
        set(value) = PrefsUtil.putBoolean("clickAllNext", value)

    /**
     * These hold the day colours until upBg() runs. After that they keep the mode of that call
     * until it is called again.
     */
    var bgColor: Int = Color.parseColor("#F5F1E8")
        private set
    var textColor: Int = Color.parseColor("#333333")
        private set

    /** Takes the page colours of the current day or night mode. */
    fun upBg() {
        val night = AppContext.get().isNightMode()
        // Night mode uses a near-black page with grey text.
        bgColor = Color.parseColor(if (night) "#0D0C0A" else "#F5F1E8")
        textColor = Color.parseColor(if (night) "#8E8E8E" else "#333333")
    }
}
