/*
 * Installs a downloaded APK only after checking its integrity. It reacts to a broadcast carrying a
 * DownloadManager download id and looks up that download's local URI. It hashes the file with
 * SHA-1 through ApkInputStream and compares the result with the "apk_hash" value in the
 * "preference" shared preferences. Only when the two match does it pass a URI to
 * InstallUtil.installApk. On Android N and above that URI is built with FileProvider; on older
 * versions the raw local URI is used.
 */
package com.teltavik.read.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.lib.common.utils.ApkInputStream
import app.lib.common.utils.InstallUtil
import com.blankj.utilcode.util.StringUtils
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileNotFoundException

/**
 * 下載完成後校驗並安裝APK
 */
class PackageInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // 是下載完成的廣播
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // -1L is the default given to getLongExtra, so an intent without a download id is ignored.
        if (downloadId != -1L) {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uriForDownloadedFile = manager.getUriForDownloadedFile(downloadId)
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = manager.query(query)
            // The query is filtered to this one id. If it returns no row, the empty string makes
            // the blank check below skip installation.
            val uriString = if (cursor.moveToFirst()) cursor.getString(
                cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
            ) else ""
            cursor.close()
            // A null column value and an empty or blank one both stop here, so nothing is hashed
            // or installed.
            if (uriString != null && !uriString.isNullOrBlank()) {
                // sharePreference記錄的hash
                val apkHash = context.getSharedPreferences("preference", 0).getString("apk_hash", "")
                try {
                    // 生成Hash
                    val hash = ApkInputStream.asHex(
                        context.contentResolver.openInputStream(uriForDownloadedFile),
                        ApkInputStream.HashType.SHA_1
                    )

                    Logger.d("hash:%s, apk hash:%s", hash, apkHash)
                    // Hash一致表示有正確的hash，並沒有被修改
                    if (StringUtils.equals(hash, apkHash)) {
                        // 配置APK文件的Uri
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                context,
                                "com.reader.ppxs.free.provider",
                                File(Uri.parse(uriString).path)
                            )
                        } else {
                            Uri.parse(uriString)
                        }
                        InstallUtil.installApk(context, uri)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
