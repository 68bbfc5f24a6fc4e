package app.util

object TimeUtil {
    /**
     * One day in milliseconds. It is a mutable field, so changing it also changes the threshold
     * used by isOlderThanDay.
     */
    @JvmField
    var dayMillis = 24 * 3600 * 1000L

    fun formatDuration(duration: Int): String {
        // Milliseconds are truncated to whole seconds, so 1999 ms formats as 00:01.
        duration.div(1000).let { secondTime ->
            return when {
                // Under a minute the result always starts with 00:, so 7000 ms gives 00:07 and
                // 45000 ms gives 00:45.
                secondTime < 10 -> {
                    "00:0${secondTime}"
                }
                secondTime < 60 -> {
                    "00:${secondTime}"
                }
                secondTime < 3600 -> {
                    val second = secondTime % 60
                    // For 605000 ms, secondTime is 605, which gives minute 10 and second 5,
                    // printed as 10:05.
                    val minute = secondTime / 60
                    when {
                        minute < 10 -> {
                            when {
                                second < 10 -> "0${minute}:0${second}"
                                else -> "0${minute}:${second}"
                            }
                        }
                        second < 10 -> "${minute}:0${second}"
                        else -> "${minute}:${second}"
                    }
                }
                else -> {
                    // From one hour on, hours are shown. For 3725000 ms: 3725 / 3600 gives 1 hour,
                    // 125 / 60 gives 2 minutes, and the remainder is 5 seconds, printed as
                    // 01:02:05. Hours of 10 or more are printed without padding.
                    val hour = secondTime / 3600
                    val minute = secondTime % 3600 / 60
                    val second = secondTime % 3600 % 60
                    when {
                        hour < 10 -> {
                            when {
                                minute < 10 -> {
                                    if (second < 10) "0${hour}:0${minute}:0${second}"
                                    else "0${hour}:0${minute}:${second}"
                                }
                                second < 10 -> "0${hour}:${minute}:0${second}"
                                else -> "0${hour}:${minute}:${second}"
                            }
                        }
                        minute < 10 -> {
                            when {
                                second < 10 -> "${hour}:0${minute}:0${second}"
                                else -> "${hour}:0${minute}:${second}"
                            }
                        }
                        second < 10 -> "${hour}:${minute}:0${second}"
                        else -> "${hour}:${minute}:${second}"
                    }
                }
            }
        }
    }

    fun elapsedSince(timestamp: Long): Long {
        // Positive for timestamps in the past; a timestamp in the future gives a negative value.
        return System.currentTimeMillis() - timestamp
    }
    fun isOlderThanDay(timestamp: Long): Boolean {
        // The elapsed time must be strictly greater than dayMillis, so exactly one day is not yet
        // older.
        return elapsedSince(timestamp) > dayMillis
    }
}
