package app.util

import android.content.Context
import android.content.pm.PackageManager

/** The app's context and its distribution channel (for the analytics SDKs). */
object AppUtil {

    fun getContext(): Context = AppContext.get()

    /** The channel the manifest's meta-data "CHANNEL" names, else "default". */
    fun getChannel(): String {
        val context = getContext()
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("CHANNEL")?.toString() ?: "default"
        } catch (e: PackageManager.NameNotFoundException) {
            "default"
        }
    }
}
