// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: only what this app calls; it never has an ad.
package com.bytedance.msdk.api

/** Why an ad did not load or show. */
class AdError(@JvmField val code: Int, @JvmField val message: String?) {

    override fun toString() = "AdError(code=$code, message=$message)"

    companion object {
        const val ERROR_CODE_NO_AD = 20005

        /** The only answer this stand-in gives: there is no ad. */
        @JvmStatic
        fun noAd() = AdError(ERROR_CODE_NO_AD, "no ad")
    }
}
