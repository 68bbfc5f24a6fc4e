package app.util

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import java.net.HttpURLConnection
import java.net.URL

/** WeChat sign-in HTTP calls off the main thread; answers go to [Handler] as message [what]. */
object WxHttpUtil {

    /** GETs [url]; the body goes in the message's data as "result". */
    fun get(handler: Handler?, url: String, what: Int) {
        Thread {
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                val body = conn.inputStream.bufferedReader().use { it.readText() }
                conn.disconnect()
                val msg = Message.obtain(handler, what)
                msg.data = Bundle().apply { putString("result", body) }
                handler?.sendMessage(msg)
            } catch (e: Exception) {
            }
        }.start()
    }

    /** Downloads the avatar at [url]; the Bitmap goes as the message's obj. */
    fun loadAvatar(handler: Handler?, url: String, what: Int) {
        Thread {
            try {
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                handler?.sendMessage(Message.obtain(handler, what, bitmap))
            } catch (e: Exception) {
            }
        }.start()
    }
}
