/*
 * Reports and clears the app's cache. The list of cache directories always holds the internal one
 * and adds the external one only while storage is mounted. Sizes are summed recursively and shown
 * in KB, MB or GB.
 */
package common.base.app.utils

import android.os.Environment
import app.util.AppContext
import java.io.File
import java.math.BigDecimal

/** 应用缓存（内部与外部缓存目录）的大小与清除 */
class CacheManager private constructor() {

    private fun cacheDirs(): List<File> {
        val context = AppContext.get()
        val dirs = mutableListOf(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { dirs.add(it) }
        }
        return dirs
    }

    fun getCacheSize(): String {
        return formatSize(cacheDirs().sumOf { folderSize(it) })
    }

    fun clear() {
        // Deletes each cache directory's contents but keeps the directories themselves. A
        // directory that cannot be listed is skipped.
        cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun folderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        // listFiles gives null for an unreadable directory, which counts as 0.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    /**
     * Under 1024 bytes gives "0KB". Otherwise the value is rounded half-up to two places: 1536
     * bytes gives "1.50KB", and 3,145,728 gives "3.00MB".
     */
    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        if (kb < 1) return "0KB"
        val mb = kb / 1024
        if (mb < 1) return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        val gb = mb / 1024
        if (gb < 1) return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        return BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }

    companion object {
        /**
         * A lazily created single instance, shared through getInstance.
         */
        private val manager by lazy { CacheManager() }

        @JvmStatic
        fun getInstance(): CacheManager = manager
    }
}
