package app.util

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import androidx.core.os.bundleOf
import com.orhanobut.logger.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 微信开放接口的请求：在子线程里 GET，结果以 what 发回 handler（文字放在 data 的 "result"，头像图片放在 obj；
 * 请求失败时也发回，"result" 为空串、obj 为 null）
 */
object WxHttpUtil {
    private val client by lazy { OkHttpClient() }

    fun get(handler: Handler?, url: String, what: Int) {
        // Each call starts its own thread, because execute() blocks.
        Thread {
            try {
                // use closes the response. A missing body gives a null "result", while a failure
                // gives "".
                val body = client.newCall(Request.Builder().url(url).build()).execute().use { it.body?.string() }
                // Message.obtain accepts a null handler, but with one nothing is sent.
                val msg = Message.obtain(handler, what)
                msg.data = bundleOf("result" to body)
                handler?.sendMessage(msg)
            } catch (e: Exception) {
                Logger.e(e.message.toString())
                handler?.sendMessage(Message.obtain(handler, what).apply { data = bundleOf("result" to "") })
            }
        }.start()
    }

    fun loadAvatar(handler: Handler?, url: String, what: Int) {
        Thread {
            try {
                val bitmap = client.newCall(Request.Builder().url(url).build()).execute()
                    .use { resp -> resp.body?.byteStream()?.let { BitmapFactory.decodeStream(it) } }
                handler?.sendMessage(Message.obtain(handler, what, bitmap))
            } catch (e: Exception) {
                Logger.e(e.message.toString())
                handler?.sendMessage(Message.obtain(handler, what, null))
            }
        }.start()
    }
}
