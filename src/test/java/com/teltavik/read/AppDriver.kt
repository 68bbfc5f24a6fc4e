package com.teltavik.read

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bookserver.BookServer
import com.solbeno.network.AppCache
import com.solbeno.network.ServiceCreator
import com.solbeno.network.repository.BookRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Drives the app in Robolectric as a user would: the stub book server, waiting, reading the screen. */
object AppDriver {
    val server = BookServer()
    private val launched = ArrayList<ActivityController<*>>()

    /** Starts an activity as the system would, to be ended by [finish]. */
    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { launched.add(it) }.setup().get()

    /** Ends the server and every launched activity, so no screen outlives its test. */
    fun finish() {
        server.stop()
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Starts the stub book server on a free port and points the app at it. */
    fun startServer() {
        ServiceCreator.baseUrl = "http://127.0.0.1:${server.start(0)}/"
    }

    /** Signs [phone] in on the stub server through the app's repository (code asked, then typed) and keeps the token. */
    fun login(phone: String = "13800001111") = runBlocking {
        val books = BookRepository()
        books.getCode(phone)
        books.login(hashMapOf("phone_number" to phone, "captcha" to server.smsCode(phone)!!, "type" to "1")).also { AppCache.token = it.token }
    }

    /** Runs the main looper until [done] holds (network answers arrive from other threads), at most 10 s. */
    fun <T> waitFor(done: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun waitUntil(done: () -> Boolean) = waitFor { if (done()) true else null }

    /** The texts of the visible text views under [view], in screen order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
