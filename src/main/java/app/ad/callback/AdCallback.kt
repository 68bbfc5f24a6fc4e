/*
 * Callback contract for ad shown, optional load-failure and close events.
 */
package app.ad.callback

import android.view.View
import com.bytedance.msdk.api.AdError

interface AdCallback {


    fun onAdShow(adView: View)

    // 默认不处理加载失败
    fun onAdLoadedFail(error: AdError) {
    }

    fun onClose()
}
