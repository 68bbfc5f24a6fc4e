package com.teltavik.read.config.ad

import app.util.PrefsUtil
import com.solbeno.network.AppCache

/** Ad position switches from the sysInit config ("pos_1".."pos_6"); off for VIPs and during ad-free time. */
object FeatureSwitch {
    private const val KEY_FREE_TIME = "ad_free_time"

    fun isOpen(key: String): Boolean {
        // With no sysInit config or no ads_config, every position is off.
        val adsConfig = AppCache.sysInitBean?.commom_config?.ads_config ?: return false
        if (AppCache.user?.is_vip == 1) return false
        // The ad-free time is an absolute timestamp in ms. The default 0 never blocks.
        if (System.currentTimeMillis() < PrefsUtil.getLong(KEY_FREE_TIME, 0L)) return false
        // A null pos_ads list counts as off.
        return adsConfig.pos_ads?.contains(key) == true
    }

    /**
     * Same answer as isOpen.
     */
    fun isEnabled(key: String): Boolean = isOpen(key)

    /** [freeTime]: the moment (ms) until which no ad is shown. */
    fun setFreeTime(freeTime: Long) {
        PrefsUtil.putLong(KEY_FREE_TIME, freeTime)
    }
}
