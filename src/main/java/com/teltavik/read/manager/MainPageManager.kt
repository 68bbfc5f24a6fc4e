package com.teltavik.read.manager

import com.teltavik.read.ui.MainActivity
import java.lang.ref.WeakReference

/** Knows the main screen that is open (MainActivity attaches itself when it starts). */
object MainPageManager {

    /**
     * Weak, so the activity can be collected after it is finished. attach replaces the previous
     * one.
     */
    private var mainPage: WeakReference<MainActivity>? = null

    fun attach(activity: MainActivity) {
        mainPage = WeakReference(activity)
    }
}
