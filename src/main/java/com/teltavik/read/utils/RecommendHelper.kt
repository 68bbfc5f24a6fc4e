package com.teltavik.read.utils

import android.app.Activity
import app.dialog.RecommendDialog
import com.solbeno.network.model.RecommendResp

/** Shows the server's recommendation (picture and the book it opens) over the main screen. */
object RecommendHelper {

    fun show(activity: Activity, recommend: RecommendResp) {
        if (activity.isFinishing) return
        RecommendDialog(activity, recommend).show()
    }
}
