// Stand-in book server for this project: its in-memory state, seeded from seed.json (made-up content).
package bookserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApiError(val code: Int, message: String) : Exception(message)

class Chapter(val id: Long, val bookId: Int, val index: Int, val name: String, val text: List<String>, val created: Long)

class Comment(
    val id: Int, val bookId: Int, val userName: String, val headPic: String, val content: String,
    val star: Int, var likes: Int, val time: String, val likedBy: MutableSet<Int> = HashSet()
)

class Book(
    val id: Int, val channel: Int, val category: Int, val name: String, val author: String, val status: Int,
    val words: Long, var views: Long, val score: Double, val created: String, val tags: List<String>,
    val description: String, val chapters: List<Chapter>, val comments: MutableList<Comment>
) {
    var weekViews = 0L
    var picked = 0
}

class Mark(val bookId: Int, var chapterId: Long, var chapterNum: Int, var time: Long)

class User(val id: Int, val phone: String, val created: Long) {
    var nickname = "书友" + phone.takeLast(4)
    var gender = 0
    var birthday = ""
    var slogan = ""
    var headPic: String? = null
    var openId = ""
    var readPreference = 0
    var vipUntil = 0L
    var freeUntil = 0L
    var readSeconds = 0L
    var listenSeconds = 0L
    var registered = true
    val shelf = LinkedHashMap<Int, Mark>()
    val history = LinkedHashMap<Int, Mark>()
    fun isVip() = vipUntil > System.currentTimeMillis()
}

class Order(val number: String, val userId: Int, val productId: Int, val method: String, val created: Long) {
    var paid = false
}

class Feedback(val userId: Int, val type: Int, val content: String, val screenshots: String, val contact: String)

fun JsonObject.s(k: String): String = get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""
fun JsonObject.i(k: String, def: Int = 0): Int = get(k)?.takeIf { !it.isJsonNull }?.asInt ?: def
fun JsonObject.arr(k: String): List<JsonElement> = (get(k) as? JsonArray)?.toList() ?: emptyList()
fun JsonObject.objs(k: String): List<JsonObject> = arr(k).map { it.asJsonObject }

fun fmtTime(ms: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(ms))
fun parseDay(day: String): Long = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day)!!.time

/** All the server's data; every access happens under the server's lock. */
class Store(seedPath: String) {
    val seed: JsonObject = JsonParser.parseString(File(seedPath).readText()).asJsonObject
    val channels = seed.objs("channels").associate { it.i("id") to it.s("name") }
    val categories = seed.objs("categories")
    val tags = seed.objs("tags").associate { it.i("id") to it.s("name") }
    val books = LinkedHashMap<Int, Book>()
    val users = LinkedHashMap<Int, User>()
    val tokens = HashMap<String, Int>()
    val smsCodes = HashMap<String, String>()
    val orders = LinkedHashMap<String, Order>()
    val feedbacks = ArrayList<Feedback>()
    val events = ArrayList<JsonObject>()
    var nextId = 1

    init {
        for (b in seed.objs("books")) {
            val id = b.i("id")
            val created = parseDay(b.s("created"))
            val chapters = b.objs("chapters").mapIndexed { n, c ->
                Chapter(id * 100L + n + 1, id, n, c.s("name"), c.arr("text").map { it.asString }, created + n * 86_400_000L)
            }
            val comments = b.objs("comments").map {
                Comment(nextId++, id, it.s("user"), "", it.s("content"), it.i("star"), it.i("likes"), it.s("time"))
            }
            books[id] = Book(
                id, b.i("channel"), b.i("category"), b.s("name"), b.s("author"), b.i("status"), b.get("words").asLong,
                b.get("views").asLong, b.get("score").asDouble, b.s("created"), b.arr("tags").map { it.asString },
                b.s("description"), chapters, comments.toMutableList()
            )
        }
    }

    fun book(id: Int) = books[id] ?: throw ApiError(404, "书籍不存在")
    fun chapter(id: Long) = books.values.flatMap { it.chapters }.firstOrNull { it.id == id } ?: throw ApiError(404, "章节不存在")
    fun categoryName(id: Int) = categories.firstOrNull { it.i("id") == id }?.s("name") ?: ""

    /** Books ordered by a sort key of the seed: views, score, new, words. */
    fun sorted(list: Collection<Book>, sort: String): List<Book> = when (sort) {
        "score" -> list.sortedByDescending { it.score }
        "new" -> list.sortedByDescending { it.created }
        "words" -> list.sortedByDescending { it.words }
        else -> list.sortedByDescending { it.views }
    }

    /** Books picked by a module or rank spec: channel, optional status, sort. */
    fun pick(spec: JsonObject, channel: Int): List<Book> {
        val status = spec.i("status")
        return sorted(books.values.filter { (channel == 0 || it.channel == channel) && (status == 0 || it.status == status) }, spec.s("sort"))
    }

    fun img(base: String, key: String) = "${base}files/img/$key.png"

    fun bookJson(b: Book, u: User?, base: String): MutableMap<String, Any?> = linkedMapOf(
        "book_id" to b.id, "name" to b.name, "book_author" to b.author, "cover" to img(base, "cover-${b.id}"),
        "description" to b.description, "category" to categoryName(b.category),
        "update_status" to if (b.status == 2) "已完结" else "连载中", "score" to b.score,
        "total_views" to b.views, "current_views" to b.weekViews, "total_words" to b.words,
        "comment_count" to b.comments.size, "is_add" to if (u?.shelf?.containsKey(b.id) == true) 1 else 0,
        "source_last_chapter_title" to b.chapters.lastOrNull()?.name, "tag_str" to b.tags.joinToString(","),
        "total_chapter" to b.chapters.size
    )

    fun chapterJson(c: Chapter, base: String) = linkedMapOf(
        "id" to c.id, "book_id" to c.bookId, "chapterIndex" to c.index, "name" to c.name, "is_free" to 1,
        "create_time" to c.created / 1000, "updateDate" to fmtTime(c.created, "yyyy-MM-dd"),
        "update_time" to fmtTime(c.created), "chapterUrl" to "${base}files/audio/${c.id}-0-5.wav"
    )

    fun commentJson(c: Comment, u: User?, base: String) = linkedMapOf(
        "id" to c.id, "content" to c.content, "user_name" to c.userName,
        "head_pic" to c.headPic.ifEmpty { img(base, "avatar-${c.userName.hashCode()}") }, "create_time" to c.time,
        "star_number" to c.star, "like_number" to c.likes, "is_zan" to if (u != null && u.id in c.likedBy) 1 else 0
    )

    fun userJson(u: User, token: String?, base: String): Map<String, Any?> {
        val age = u.birthday.takeIf { it.length >= 4 }?.take(4)?.toIntOrNull()?.let { fmtTime(System.currentTimeMillis(), "yyyy").toInt() - it } ?: 0
        return linkedMapOf(
            "token" to token, "uid" to u.id.toString(), "user_id" to u.id, "nickname" to u.nickname, "gender" to u.gender,
            "slogan" to u.slogan, "birthday" to u.birthday, "head_pic" to (u.headPic ?: img(base, "avatar")), "age" to age,
            "is_vip" to if (u.isVip()) 1 else 0, "vip_expire_time" to if (u.vipUntil > 0) fmtTime(u.vipUntil) else "",
            "vip_expire_timestamp" to u.vipUntil / 1000, "gmt_create" to u.created / 1000, "user_number" to "NO.%06d".format(u.id),
            "is_register" to if (u.registered) 1 else 0, "coins" to 0, "gold" to 0, "is_hide_tip" to 0,
            "phone_number" to u.phone, "read_preference" to u.readPreference, "rmd_code" to "", "rmd_id" to "", "url" to ""
        )
    }

    fun newToken(u: User): String {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.id
        return token
    }

    /** The store page of a channel: module types 1 banner, 2 navigator, 3/27 grid, 4 tags, 5 top three, 6 list. */
    fun homeJson(channel: Int, u: User?, base: String): List<Map<String, Any?>> {
        val mods = seed.getAsJsonObject("home").getAsJsonArray(channel.toString()) ?: throw ApiError(404, "频道不存在")
        return mods.map { it.asJsonObject }.map { m ->
            val type = m.i("type")
            val id = m.i("id")
            val all = if (m.has("sort")) pick(m, channel) else emptyList()
            val shown = all.take(m.i("count", all.size))
            val json = linkedMapOf<String, Any?>(
                "id" to id, "type" to type, "title" to m.s("title"), "product_id" to 0, "info_pattern" to m.i("pattern"),
                "location" to 2, "location_id" to id, "is_have_more" to if (all.size > shown.size) 1 else 0, "tag_id" to 0,
                "book_list" to shown.map { bookJson(it, u, base) }
            )
            when (type) {
                1 -> json["banner_list"] = m.arr("books").mapIndexed { n, e ->
                    val b = book(e.asInt)
                    linkedMapOf("id" to n + 1, "book_id" to b.id, "icon" to img(base, "banner-${b.id}"), "location" to 1,
                        "location_id" to b.id, "positon" to n, "product_id" to 0)
                }
                2 -> json["nav_list"] = m.objs("nav").map { n ->
                    linkedMapOf("id" to n.i("id"), "title" to n.s("title"), "icon" to img(base, "nav-${n.i("id")}"),
                        "location" to n.i("location"), "location_id" to n.i("location_id"), "product_id" to 0)
                }
                4 -> {
                    val ids = m.arr("tags").map { it.asInt }
                    json["tag_list"] = ids.mapIndexed { n, t -> linkedMapOf("id" to t, "name" to tags[t], "isSelect" to (n == 0)) }
                    json["tag_id"] = ids.first()
                    json["book_list"] = tagBooks(ids.first()).map { bookJson(it, u, base) }
                }
                5 -> { json["location"] = 4; json["location_id"] = 1; json["is_have_more"] = 1 }
            }
            json
        }
    }

    fun tagBooks(tagId: Int): List<Book> {
        val name = tags[tagId] ?: throw ApiError(404, "标签不存在")
        return sorted(books.values.filter { name in it.tags }, "views")
    }

    /** A module's whole book list (the "more" page of a store module). */
    fun moduleBooks(id: Int): List<Book> {
        for ((ch, mods) in seed.getAsJsonObject("home").entrySet()) {
            val m = mods.asJsonArray.map { it.asJsonObject }.firstOrNull { it.i("id") == id } ?: continue
            return when {
                m.has("sort") -> pick(m, ch.toInt())
                m.has("tags") -> tagBooks(m.arr("tags").first().asInt)
                else -> m.arr("books").map { book(it.asInt) }
            }
        }
        throw ApiError(404, "书单不存在")
    }

    fun filters(k: String) = seed.arr(k).mapIndexed { n, e -> linkedMapOf("id" to n, "name" to e.asString, "check" to (n == 0)) }

    fun sysInitJson(u: User?, token: String?, base: String) = linkedMapOf(
        "user_info" to u?.let { userJson(it, token, base) },
        "recommend_book_id" to sorted(books.values, "score").first().id,
        "commom_config" to linkedMapOf(
            "is_login_pay" to 1,
            "channel_list" to channels.entries.mapIndexed { n, (id, name) -> linkedMapOf("id" to id, "name" to name, "check" to (n == 0)) },
            "sort_filter" to filters("sort_filter"),
            "update_status_filter" to filters("update_status_filter"),
            "words_filter" to filters("words_filter"),
            "rank_type" to seed.objs("rank_types").map { linkedMapOf("id" to it.i("id"), "name" to it.s("name"), "check" to false) },
            "feedback_type" to seed.objs("feedback_types").map { linkedMapOf("id" to it.i("id"), "name" to it.s("name"), "check" to false) },
            "audio_per" to seed.objs("voices").map { linkedMapOf("id" to it.i("id"), "name" to it.s("name")) },
            "config" to linkedMapOf("share_url" to "${base}share", "contact_string" to seed.s("contact")),
            "ads_config" to linkedMapOf("pos_ads" to emptyList<String>(), "is_hide_ads" to 1, "time" to seed.i("ad_free_minutes"),
                "num" to 5, "url" to "", "content" to emptyList<Any>())
        )
    )
}

/** One page of a list; count <= 0 means everything. */
fun <T> List<T>.page(page: Int, count: Int): List<T> =
    if (count <= 0) this else drop((maxOf(page, 1) - 1) * count).take(count)

fun totalPages(size: Int, count: Int) = if (count <= 0) (if (size > 0) 1 else 0) else (size + count - 1) / count
