package com.teltavik.read.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** [seconds]: a Unix time in seconds (e.g. vip_expire_timestamp), shown as yyyy-MM-dd. */
    fun formatDate(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(seconds * 1000))
}
