package app.util

import android.content.Context

/** The application context, set once when the App starts. */
object AppContext {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun get(): Context = context
}
