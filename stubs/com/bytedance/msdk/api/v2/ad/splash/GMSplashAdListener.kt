// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: only what this app calls; it never has an ad.
package com.bytedance.msdk.api.v2.ad.splash

import com.bytedance.msdk.api.AdError

/** What happens to a splash ad once it is on screen. */
interface GMSplashAdListener {
    fun onAdShow()
    fun onAdShowFail(adError: AdError)
    fun onAdClicked()
    fun onAdDismiss()
    fun onAdSkip()
}
