/*
 * Opens the APK behind a Uri in the system installer. The read grant lets the installer open the
 * Uri, and the new-task flag allows a non-activity context.
 */
package app.lib.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands an APK to the system installer. */
object InstallUtil {

    fun installApk(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
