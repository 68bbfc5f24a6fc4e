package com.teltavik.read.ad.loader

import android.app.Activity
import android.content.Context
import app.ad.callback.AdCallback
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/** Native ads through GroMore. The GroMore stand-in never fills an ad, so there is never one to hand out. */
object NativeAdLoader {
    private val loaded = ArrayList<GMNativeAd>()

    fun loadAd(activity: Activity) {
        // the stand-in SDK has no native-ad request: nothing is ever added to [loaded]
    }

    fun showAd(activity: Activity) {
        // nothing to show without a loaded ad
    }

    /** Loads the ad of a position into [callback]: without an ad it hears the failure at once. */
    fun loadNativeAd(activity: Activity, posId: Int, callback: AdCallback) {
        callback.onAdLoadedFail(AdError.noAd())
    }

    fun getNativeAd(context: Context): GMNativeAd? = loaded.removeFirstOrNull()
}
