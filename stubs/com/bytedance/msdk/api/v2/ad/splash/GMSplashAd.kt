// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: only what this app calls; it never has an ad.
package com.bytedance.msdk.api.v2.ad.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError

/**
 * A splash ad slot, for the app's AdSplashManager (getSplashAd().showAd(container)).
 * There is never an ad: loading answers onSplashAdLoadFail, showing answers onAdShowFail.
 */
class GMSplashAd(activity: Activity, val adUnitId: String?) {
    private var listener: GMSplashAdListener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setAdSplashListener(listener: GMSplashAdListener?) {
        this.listener = listener
    }

    fun loadAd(callback: GMSplashAdLoadCallback?) {
        main.post { callback?.onSplashAdLoadFail(AdError.noAd()) }
    }

    fun showAd(container: ViewGroup?) {
        main.post { listener?.onAdShowFail(AdError.noAd()) }
    }

    fun destroy() {
        listener = null
    }
}
