package app.read.sdk

import android.app.Application
import com.orhanobut.logger.Logger

/**
 * Starts the ad SDK once the user has agreed to the privacy policy. The GroMore ad SDK is a
 * stand-in that never has an ad and needs no start-up, so this only records that it ran.
 */
object SdkHelper {

    var initialized = false
        private set

    fun init(application: Application) {
        if (initialized) return
        initialized = true
        Logger.d("SdkHelper.init ${application.packageName}")
    }
}
