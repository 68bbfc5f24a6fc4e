package lib.app.core.ad

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback

/**
 * Loads the GroMore splash ad of an ad slot and shows it. The GroMore SDK here is a stand-in that
 * never has an ad: loading answers loadCallback.onSplashAdLoadFail(AdError.noAd()).
 */
class AdSplashManager(
    private val activity: Activity,
    private val preload: Boolean,
    private val loadCallback: GMSplashAdLoadCallback,
    private val splashAdListener: GMSplashAdListener
) {
    private var splashAd: GMSplashAd? = null

    fun getSplashAd(): GMSplashAd =
        splashAd ?: GMSplashAd(activity, null).apply { setAdSplashListener(splashAdListener) }.also { splashAd = it }

    fun loadAd(adUnitId: String?) {
        splashAd?.destroy()
        splashAd = GMSplashAd(activity, adUnitId).apply {
            setAdSplashListener(splashAdListener)
            loadAd(loadCallback)
        }
    }

    fun destroy() {
        splashAd?.destroy()
        splashAd = null
    }
}
