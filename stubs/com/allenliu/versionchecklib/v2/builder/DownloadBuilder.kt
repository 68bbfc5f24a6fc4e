// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib), which no registry serves: only what this app calls.
package com.allenliu.versionchecklib.v2.builder

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Downloads the APK named by UIData on a background thread, reports the percentage to the
 * app's downloading dialog, then hands the file to the system installer.
 * The installer needs a FileProvider with authority "<package>.provider" in the manifest.
 */
class DownloadBuilder internal constructor(private val uiData: UIData) {

    private var forceUpdateListener: ForceUpdateListener? = null
    private var dialogListener: CustomDownloadingDialogListener? = null
    /**
     * False by default here, while the real library shows its download-failed dialog unless
     * setShowDownloadFailDialog(false) turns it off.
     */
    private var showDownloadFailDialog = false
    private val main = Handler(Looper.getMainLooper())

    fun setForceUpdateListener(listener: ForceUpdateListener?) = apply { forceUpdateListener = listener }

    fun setCustomDownloadingDialogListener(listener: CustomDownloadingDialogListener?) =
        apply { dialogListener = listener }

    fun setShowDownloadFailDialog(show: Boolean) = apply { showDownloadFailDialog = show }

    /**
     * This stub downloads on a plain background thread and posts no notification. The real library
     * runs the download in its own service and, unless turned off, shows a progress notification.
     * It also shows its own downloading dialog when no custom one is set, whereas here no dialog
     * appears without a CustomDownloadingDialogListener.
     */
    fun executeMission(context: Context?) {
        if (context == null) return
        val url = uiData.downloadUrl
        if (url.isNullOrBlank()) {
            onFailed(context, null, "no download url")
            return
        }
        val dialog = dialogListener?.getCustomDownloadingDialog(context, 0, uiData)
        dialog?.show()
        val apk = apkFile(context)
        thread(name = "version-download") {
            try {
                download(url, apk) { percent -> main.post { dialogListener?.updateUI(dialog, percent, uiData) } }
                main.post {
                    dialog?.dismiss()
                    install(context, apk)
                }
            } catch (e: Exception) {
                Log.w(TAG, "download of $url failed", e)
                main.post { onFailed(context, dialog, e.message ?: e.javaClass.simpleName) }
            }
        }
    }

    private fun download(url: String, target: File, onProgress: (Int) -> Unit) {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty response")
            val total = body.contentLength()
            val partial = File(target.path + ".part")
            var done = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            onProgress(percent)
                        }
                    }
                }
            }
            if (total > 0 && done != total) throw IOException("incomplete download: $done of $total bytes")
            if (lastPercent != 100) onProgress(100)
            if (!partial.renameTo(target)) throw IOException("cannot write ${target.path}")
        }
    }

    private fun install(context: Context, apk: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                FileProvider.getUriForFile(context, context.packageName + ".provider", apk)
            } else {
                Uri.fromFile(apk)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.w(TAG, "cannot open the installer for ${apk.path}", e)
            onFailed(context, null, e.message ?: e.javaClass.simpleName)
        }
    }

    private fun onFailed(context: Context, dialog: Dialog?, reason: String) {
        dialog?.dismiss()
        if (showDownloadFailDialog && !(context is Activity && context.isFinishing)) {
            AlertDialog.Builder(context)
                .setTitle("下载失败")
                .setMessage(reason)
                .setCancelable(false)
                .setPositiveButton("重试") { _, _ -> executeMission(context) }
                .setNegativeButton("取消") { _, _ -> forceUpdateListener?.onShouldForceUpdate() }
                .show()
        } else {
            forceUpdateListener?.onShouldForceUpdate()
        }
    }

    private fun apkFile(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        dir.mkdirs()
        return File(dir, "update.apk")
    }

    private companion object {
        const val TAG = "AllenVersionChecker"
        val client = OkHttpClient()
    }
}
