package app.util

import androidx.appcompat.app.AppCompatDelegate
import app.android.isNightMode

/** Day/night theme: the app follows the system setting. */
object ThemeConfig {

    fun isNightTheme(): Boolean = AppContext.get().isNightMode()

    fun applyDayNight() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
