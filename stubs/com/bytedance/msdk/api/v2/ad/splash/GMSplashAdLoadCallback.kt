// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: only what this app calls; it never has an ad.
package com.bytedance.msdk.api.v2.ad.splash

import com.bytedance.msdk.api.AdError

/** The outcome of loading a splash ad. */
interface GMSplashAdLoadCallback {
    fun onSplashAdLoadSuccess()
    fun onSplashAdLoadFail(adError: AdError)
    fun onAdLoadTimeout()
}
