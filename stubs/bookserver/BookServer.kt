// Stand-in book server for this project: the HTTP side (JDK HttpServer on loopback), the sign check, the token rule,
// and main(). Written from the app's callers (BookService, the repositories, the models); it answers {code, message, data}.
package bookserver

import app.common.util.SignUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One API call as the handlers see it. */
class Req(
    val query: Map<String, String>, val form: Map<String, String>, val json: JsonObject?, val body: ByteArray,
    val contentType: String, val base: String, val token: String?, val user: User?
) {
    fun str(k: String): String? = query[k] ?: form[k] ?: json?.get(k)?.let {
        if (it.isJsonNull) null else if (it.isJsonPrimitive) it.asString else it.toString()
    }
    fun text(k: String) = str(k)?.trim() ?: ""
    fun long(k: String, def: Long? = null): Long = str(k)?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }
        ?: def ?: throw ApiError(400, "参数错误: $k")
    fun int(k: String, def: Int? = null): Int = long(k, def?.toLong()).toInt()
    fun me(): User = user ?: throw ApiError(401, "请先登录")
}

class Route(val method: String, val auth: Boolean, val run: (Req) -> Any)

class BookServer(private val seedPath: String = System.getProperty("book.seed") ?: "stubs/bookserver/seed.json") {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val routes = HashMap<String, Route>()
    private val uploads = ConcurrentHashMap<String, ByteArray>()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    lateinit var store: Store
        private set

    /** Starts on 127.0.0.1:[port] (0: a free port) with state fresh from the seed; returns the bound port. */
    fun start(port: Int = 0): Int {
        store = Store(seedPath)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        pool = Executors.newCachedThreadPool().also { server.executor = it }
        server.start()
        http = server
        return server.address.port
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
    }

    // ---- test hooks (plain calls, no HTTP endpoint) ----

    /** Marks an order paid, as a payment notice would, and grants its VIP days. False if there is no such order. */
    fun markOrderPaid(orderNumber: String): Boolean = synchronized(this) {
        val order = store.orders[orderNumber] ?: return false
        if (!order.paid) {
            order.paid = true
            val u = store.users.getValue(order.userId)
            val days = vipProducts().first { it.i("id") == order.productId }.s("vip_days").toLong()
            u.vipUntil = maxOf(u.vipUntil, System.currentTimeMillis()) + days * 86_400_000L
        }
        true
    }

    /** The SMS code last sent to a phone (the one the server printed), or null. */
    fun smsCode(phone: String): String? = synchronized(this) { store.smsCodes[phone] }

    fun feedbacks(): List<Feedback> = synchronized(this) { store.feedbacks.toList() }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            val base = "http://${ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${http?.address?.port}"}/"
            if (path.startsWith("/files/") || path == "/share") return serveFile(ex, path.removePrefix("/files/"))
            val route = routes[path] ?: return reply(ex, 404, mapOf("code" to 404, "message" to "接口不存在: $path"))
            val body = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val rawQuery = ex.requestURI.rawQuery ?: ""
            val isForm = type.startsWith("application/x-www-form-urlencoded")
            val isMultipart = type.startsWith("multipart/")
            val query = pairs(rawQuery)
            val form = if (isForm) pairs(String(body, Charsets.UTF_8)) else emptyMap()
            val json = if (isForm || isMultipart || body.isEmpty()) null
            else runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull()
            val answer = try {
                checkSign(ex, rawQuery, query, form, json, isForm, isMultipart)
                if (ex.requestMethod != route.method) throw ApiError(405, "请求方法错误")
                synchronized(this) {
                    val token = ex.requestHeaders.getFirst("token")?.takeIf { it.isNotEmpty() }
                    val user = token?.let { store.tokens[it] }?.let { store.users[it] }
                    if (route.auth && user == null) throw ApiError(401, if (token == null) "请先登录" else "登录已失效，请重新登录")
                    mapOf("code" to 200, "message" to "ok", "data" to route.run(Req(query, form, json, body, type, base, token, user)))
                }
            } catch (e: ApiError) {
                mapOf("code" to e.code, "message" to e.message)
            }
            reply(ex, 200, answer)
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { reply(ex, 500, mapOf("code" to 500, "message" to "服务器错误: ${e.message}")) }
        }
    }

    /** The app's SignInterceptor recipe: the same map, then SignUtil over it with the shared key. */
    private fun checkSign(
        ex: HttpExchange, rawQuery: String, query: Map<String, String>, form: Map<String, String>, json: JsonObject?,
        isForm: Boolean, isMultipart: Boolean
    ) {
        val h = ex.requestHeaders
        val sign = h.getFirst("sign")
        val extra = listOf("nonce", "system", "ts").associateWith { h.getFirst(it) }
        if (sign == null || extra.values.any { it == null }) throw ApiError(403, "缺少签名")
        val map = HashMap<String, String>()
        when {
            ex.requestMethod == "GET" -> map.putAll(query)
            isForm -> map.putAll(form.filterValues { it.isNotEmpty() })
            isMultipart -> rawQuery.split("&").map { it.split("=") }.filter { it.size == 2 }.forEach { map[it[0]] = it[1] }
            else -> json?.entrySet()?.forEach { (k, v) ->
                val s = if (v.isJsonPrimitive) v.asString else v.toString()
                if (s.isNotEmpty()) map[k] = s
            }
        }
        extra.forEach { (k, v) -> map[k] = v!! }
        if (SignUtil.signForInspiry(map) != sign) throw ApiError(403, "签名错误")
    }

    private fun pairs(s: String): Map<String, String> = s.split("&").filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

    private fun reply(ex: HttpExchange, status: Int, answer: Any) =
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Files the server makes or keeps: generated images, chapter audio, the update package, uploads, the share page. */
    private fun serveFile(ex: HttpExchange, name: String) {
        val bytes: ByteArray? = synchronized(this) {
            val audio = Regex("audio/(\\d+)-(-?\\d+)-(-?\\d+)\\.wav").matchEntire(name)?.groupValues
            val v = store.seed.getAsJsonObject("app_version")
            when {
                name == "/share" -> "<html><body><h3>好书分享</h3><p>下载小说阅读器，免费读好书。</p></body></html>".toByteArray()
                name.startsWith("img/") && name.endsWith(".png") -> Media.png(name.removePrefix("img/").removeSuffix(".png"))
                audio != null -> runCatching { store.chapter(audio[1].toLong()) }.getOrNull()
                    ?.let { Media.wav(it.id, audio[2].toInt(), audio[3].toInt()) }
                name == "app-${v.i("version_code")}.apk" -> Media.apk(v.i("version_code"), v.s("version_name"))
                else -> uploads[name]
            }
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".toByteArray())
        else send(ex, 200, if (name == "/share") Media.contentType(".html") else Media.contentType(name), bytes)
    }

    private fun get(path: String, auth: Boolean = false, run: (Req) -> Any) { routes[path] = Route("GET", auth, run) }
    private fun post(path: String, auth: Boolean = false, run: (Req) -> Any) { routes[path] = Route("POST", auth, run) }

    private fun vipProducts() = store.seed.objs("vip_products")

    init { Api(this).install(::get, ::post) }

    internal fun storeFile(name: String, bytes: ByteArray) { uploads[name] = bytes }
}

fun main(args: Array<String>) {
    val server = BookServer(args.getOrNull(1) ?: System.getProperty("book.seed") ?: "stubs/bookserver/seed.json")
    val port = server.start(args.getOrNull(0)?.toInt() ?: System.getProperty("book.port")?.toInt() ?: 8765)
    println("[bookserver] listening on http://127.0.0.1:$port/  (point the app at it: -Dbook.server=http://127.0.0.1:$port/)")
    Thread.currentThread().join()
}
