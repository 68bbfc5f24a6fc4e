package com.teltavik.read.utils

object TimeUtils {
    /** [seconds]: a Unix time in seconds, shown as yyyy-MM-dd. */
    fun formatTimestamp(seconds: Long): String = DateUtils.formatDate(seconds)
}
