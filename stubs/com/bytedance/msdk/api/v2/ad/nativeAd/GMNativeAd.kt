// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: only what this app calls; it never has an ad.
package com.bytedance.msdk.api.v2.ad.nativeAd

import android.view.View

/** A native ad. No ad ever loads here, so it has no view. */
class GMNativeAd {
    val expressView: View?
        get() = null
}
