package app.util

/** The text conversion the user chose: 1 simplified, 2 traditional, 0 as the server sends it. */
object LanguageSetting {
    fun mode(): Int = PrefsUtil.getInt("language_mode")

    /**
     * Stored under the key that mode() reads, so the next call to mode() returns it.
     */
    fun setLanguage(mode: Int) = PrefsUtil.putInt("language_mode", mode)
}
