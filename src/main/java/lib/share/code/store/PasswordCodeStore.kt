package lib.share.code.store

import app.util.PrefsUtil

/** The pass code (e.g. "novel#<bookId>#<chapterId>") shared to the user, kept until the main screen handles it. */
object PasswordCodeStore {

    private const val KEY = "password_code"

    fun getCode(): String? = PrefsUtil.getString(KEY)

    fun setCode(code: String) {
        PrefsUtil.putString(KEY, code)
    }
}
