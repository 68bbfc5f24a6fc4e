package com.base.app

import app.util.PrefsUtil
import com.teltavik.read.App

/** App-wide settings the main screen reads. */
object AppConfig {

    /** The bottom bar's elevation in px set by the user, or -1 for the theme's default. */
    fun elevation(): Int = PrefsUtil.getInt("barElevation", -1)
}

/** This build's version code (from the package info App reads at start). */
fun appVersionCode(): Int = App.versionCode
