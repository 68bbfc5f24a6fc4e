// Stand-in book server for this project: the 46 endpoints of com.solbeno.network.api.BookService over the Store.
// Routes marked `true` need the login token (header "token"); the rest answer anyone with a good signature.
package bookserver

import app.common.util.SignUtil

private val PHONE = Regex("1\\d{10}")
private val OK = emptyMap<String, Any>()

class Api(private val server: BookServer) {
    private val s get() = server.store
    private fun now() = System.currentTimeMillis()
    private fun base(r: Req) = r.base
    private fun books(list: List<Book>, r: Req) = list.map { s.bookJson(it, r.user, r.base) }

    private fun content(list: List<Book>, page: Int, count: Int, r: Req) = linkedMapOf(
        "total_count" to list.size, "page_number" to maxOf(page, 1), "page_size" to if (count <= 0) list.size else count,
        "list" to books(list.page(page, count), r)
    )

    private fun searchBean(b: Book, r: Req) = linkedMapOf(
        "id" to b.id, "name" to b.name, "cover" to s.img(base(r), "cover-${b.id}"), "description" to b.description, "author" to b.author
    )

    private fun shelfJson(b: Book, m: Mark?, r: Req) = linkedMapOf(
        "id" to b.id, "book_id" to b.id, "chapter_num" to (m?.chapterNum ?: 0), "total_chapters" to b.chapters.size,
        "is_recommend" to if (m == null) 1 else 0, "name" to b.name, "book_author" to b.author,
        "update_status" to if (b.status == 2) "已完结" else "连载中", "category" to s.categoryName(b.category),
        "cover" to s.img(base(r), "cover-${b.id}"), "description" to b.description
    )

    /** Moves a book to the newest end of a shelf or history (a LinkedHashMap in order of use). */
    private fun touch(marks: LinkedHashMap<Int, Mark>, b: Book, chapter: Chapter?, num: Int?) {
        val m = marks.remove(b.id) ?: Mark(b.id, b.chapters.first().id, 0, now())
        if (chapter != null) { m.chapterId = chapter.id; m.chapterNum = num ?: chapter.index }
        m.time = now()
        marks[b.id] = m
    }

    private fun editUser(u: User, r: Req) {
        r.str("nickname")?.trim()?.let { if (it.isEmpty() || it.length > 20) throw ApiError(400, "昵称需为1-20个字"); u.nickname = it }
        r.str("gender")?.let { g -> u.gender = r.int("gender").takeIf { it in 0..2 } ?: throw ApiError(400, "性别错误: $g") }
        r.str("birthday")?.trim()?.let { if (!it.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) throw ApiError(400, "生日格式应为 yyyy-MM-dd"); u.birthday = it }
        r.str("head_pic")?.trim()?.takeIf { it.isNotEmpty() }?.let { u.headPic = it }
        r.str("slogan")?.let { u.slogan = it.trim().take(60) }
    }

    fun install(get: (String, Boolean, (Req) -> Any) -> Unit, post: (String, Boolean, (Req) -> Any) -> Unit) {
        // ---- store, lists, ranks, search ----
        get("/api/v1/book/bookRecommend", false) { r ->
            val type = r.int("type", 1)
            val all = s.sorted(s.books.values, "score")
            val top = all.filter { r.user?.shelf?.containsKey(it.id) != true }.ifEmpty { all }.take(if (type == 2) 1 else 6)
            linkedMapOf(
                "id" to type, "book_ids" to top.joinToString(",") { "${it.id}" }, "url" to s.img(base(r), "banner-${top[0].id}"),
                "location" to 1, "title" to if (type == 2) "今日推荐" else "读完了？再看看这些", "books_info" to books(top, r)
            )
        }
        get("/api/v1/home", false) { r -> mapOf("list" to s.homeJson(r.int("channel_id"), r.user, base(r))) }
        get("/api/v1/home/tagList", false) { r -> content(s.tagBooks(r.int("tag_id")), 1, 0, r) }
        get("/api/v1/category", false) { r ->
            val ch = r.int("channel_id", 0)
            val chans = s.channels.filterKeys { ch == 0 || it == ch }.ifEmpty { throw ApiError(404, "频道不存在") }
            mapOf("list" to chans.map { (id, name) ->
                linkedMapOf("id" to id, "name" to name, "list" to s.categories.filter { it.i("channel") == id }
                    .map { linkedMapOf("id" to it.i("id"), "name" to it.s("name")) })
            })
        }
        get("/api/v1/category/search", false) { r ->
            val type = r.int("type", 0); val cate = r.int("cate_id", 0)
            val ws = r.int("word_status", 0); val us = r.int("update_status", 0)
            val list = s.books.values.filter {
                (type == 0 || it.channel == type) && (cate == 0 || it.category == cate) && (us == 0 || it.status == us) &&
                    when (ws) { 1 -> it.words < 100_000; 2 -> it.words >= 100_000; 3 -> it.status == 2; 4 -> it.status == 1; else -> true }
            }
            content(s.sorted(list, "views"), r.int("page", 1), r.int("count", 20), r)
        }
        get("/api/v1/book/newBookList", false) { r ->
            val id = r.int("id", 0)
            mapOf("remark" to s.seed.s("new_book_remark"),
                "book_list" to books(s.sorted(s.books.values.filter { id !in s.channels || it.channel == id }, "new"), r))
        }
        get("/api/v1/book/bookList", false) { r -> content(s.moduleBooks(r.int("id")), 1, 0, r) }
        get("/api/v1/book/userRecommendList", false) { r ->
            val pref = r.user?.readPreference ?: 0
            val list = s.books.values.sortedWith(compareBy<Book>({ if (pref != 0 && it.channel != pref) 1 else 0 }, { -it.score }))
            content(list, r.int("page", 1), r.int("count", 10), r)
        }
        get("/api/v1/rank/bookList", false) { r ->
            val spec = s.seed.objs("rank_types").firstOrNull { it.i("id") == r.int("type") } ?: throw ApiError(404, "榜单不存在")
            val list = s.pick(spec, r.int("channel_id", 0))
            val count = r.int("count", 15)
            mapOf("total_page" to totalPages(list.size, count), "list" to list.page(r.int("page", 1), count).map { b ->
                linkedMapOf("id" to b.id, "name" to b.name, "cover" to s.img(base(r), "cover-${b.id}"), "category" to s.categoryName(b.category),
                    "data_info" to when (spec.s("sort")) {
                        "score" -> "${b.score}分"; "new" -> "${b.created}上架"; else -> "%.1f万人气".format(b.views / 10000.0)
                    })
            })
        }
        get("/api/v1/book/searchBooks", false) { r ->
            val kw = r.text("keywords")
            val suggest = r.str("page") == null
            fun rel(b: Book) = when {
                kw.isEmpty() -> 9
                kw in b.name -> 0; kw in b.author -> 1
                b.tags.any { kw in it } || kw in s.categoryName(b.category) -> 2
                kw in b.description -> 3; else -> 9
            }
            if (kw.isEmpty() && !suggest) throw ApiError(400, "请输入搜索内容")
            var hits = s.books.values.filter { rel(it) < 9 }
            if (suggest) return@get mapOf("total_page" to 1, "list" to hits.sortedBy(::rel).take(10).map { searchBean(it, r) })
            val us = r.int("update_status", 0); val ws = r.int("words_status", 0)
            hits = hits.filter { (us == 0 || it.status == us) && (ws == 0 || (ws == 1) == (it.words < 100_000)) }
            hits = when (r.int("sort", 0)) {
                1 -> s.sorted(hits, "views"); 2 -> s.sorted(hits, "new")
                else -> hits.sortedWith(compareBy<Book>({ rel(it) }, { -it.views }))
            }
            mapOf("total_page" to totalPages(hits.size, 10), "list" to hits.page(r.int("page", 1), 10).map { searchBean(it, r) })
        }
        get("/api/v1/book/popularSearch", false) { r ->
            val picked = s.books.values.filter { it.picked > 0 }.sortedByDescending { it.picked }.map { it.name }
            val words = (picked + s.seed.arr("hot_words").map { it.asString }).distinct().take(10)
            mapOf("total_page" to 1, "list" to words.map { w ->
                linkedMapOf("id" to (s.books.values.firstOrNull { w in it.name }?.id ?: 0), "name" to w)
            })
        }
        post("/api/v1/book/selectedSearchBooks", false) { r -> s.book(r.int("book_id")).picked++; OK }

        // ---- book, chapters, audio ----
        get("/api/v1/book/bookInfo", false) { r ->
            val b = s.book(r.int("book_id"))
            mapOf("book_info" to s.bookJson(b, r.user, base(r)), "comment_info" to b.comments.asReversed().take(5).map { s.commentJson(it, r.user, base(r)) })
        }
        get("/api/v1/book/bookChapter", false) { r ->
            val b = s.book(r.int("book_id"))
            val list = if (r.text("sort") == "desc") b.chapters.reversed() else b.chapters
            mapOf("book_info" to s.bookJson(b, r.user, base(r)),
                "chapter_list" to list.page(r.int("page", 1), r.int("count", -1)).map { s.chapterJson(it, base(r)) })
        }
        get("/api/v1/book/bookChapterInfo", false) { r ->
            val c = s.chapter(r.long("chapter_id"))
            mapOf("name" to c.name, "content" to c.text.joinToString("\n"))
        }
        get("/swoole/api/v1/book/chapterAudio", false) { r ->
            val c = s.chapter(r.long("chapter_id"))
            mapOf("audio" to "${base(r)}files/audio/${c.id}-${r.int("per", 0)}-${r.int("spd", 5)}.wav")
        }

        // ---- shelf, reading progress, history ----
        get("/api/v1/book/bookShelf", true) { r ->
            val u = r.me()
            val rec = s.sorted(s.books.values.filter { it.id !in u.shelf }, "score").take(3)
            mapOf("list" to u.shelf.values.reversed().page(r.int("page", 1), r.int("count", 100)).map { shelfJson(s.book(it.bookId), it, r) },
                "recommend_list" to rec.map { shelfJson(it, null, r) })
        }
        post("/api/v1/book/addBookShelf", true) { r ->
            val u = r.me(); val b = s.book(r.int("book_id"))
            if (b.id !in u.shelf) u.shelf[b.id] = u.history[b.id]?.let { Mark(b.id, it.chapterId, it.chapterNum, now()) } ?: Mark(b.id, b.chapters.first().id, 0, now())
            OK
        }
        post("/api/v1/book/delBookShelf", true) { r ->
            val u = r.me()
            val ids = r.text("ids").split(",").mapNotNull { it.trim().toIntOrNull() }.ifEmpty { throw ApiError(400, "请选择要移出的书") }
            ids.forEach { u.shelf.remove(it) }
            OK
        }
        post("/api/v1/book/subBookRead", true) { r ->
            val u = r.me(); val b = s.book(r.int("book_id")); val cid = r.long("chapter_id")
            val c = b.chapters.firstOrNull { it.id == cid } ?: throw ApiError(404, "章节不存在")
            val num = r.int("chapter_num", c.index)
            if (b.id in u.shelf) touch(u.shelf, b, c, num)
            touch(u.history, b, c, num)
            b.views++; b.weekViews++
            OK
        }
        post("/api/v1/book/subBookHistory", true) { r -> touch(r.me().history, s.book(r.int("book_id")), null, null); OK }
        post("/api/v1/book/userReadStatis", true) { r ->
            val u = r.me(); s.book(r.int("book_id"))
            val seconds = r.long("duration").takeIf { it >= 0 } ?: throw ApiError(400, "时长错误")
            if (r.text("type") == "2") u.listenSeconds += seconds else u.readSeconds += seconds
            mapOf("code" to 200, "message" to "ok")
        }
        post("/api/v1/user/userReadHistory", true) { r ->
            val u = r.me(); val count = r.int("count", 20); val page = r.int("page", 1)
            val list = u.history.values.reversed()
            mapOf("list" to list.page(page, count).map { m ->
                val b = s.book(m.bookId); val c = b.chapters.first { it.id == m.chapterId }
                s.bookJson(b, u, base(r)).apply {
                    put("time", fmtTime(m.time)); put("chapter_name", c.name); put("durChapterIndex", c.index); put("durChapterTitle", c.name)
                }
            }, "page_size" to count.toString(), "total_count" to list.size, "page_number" to page)
        }
        post("/api/v1/user/clearUserReadHistory", true) { r -> r.me().history.clear(); OK }

        // ---- comments ----
        get("/api/v1/comment/list", false) { r ->
            val b = s.book(r.int("book_id")); val count = r.int("count", 10)
            mapOf("list" to b.comments.asReversed().page(r.int("page", 1), count).map { s.commentJson(it, r.user, base(r)) },
                "total_page" to totalPages(b.comments.size, count))
        }
        post("/api/v1/comment/addComment", true) { r ->
            val u = r.me(); val b = s.book(r.int("book_id"))
            val text = r.text("content").ifEmpty { throw ApiError(400, "评论内容不能为空") }
            if (text.length > 500) throw ApiError(400, "评论不能超过500字")
            val star = r.int("star_number", 10).takeIf { it in 0..10 } ?: throw ApiError(400, "评分应在0-10之间")
            b.comments += Comment(s.nextId++, b.id, u.nickname, u.headPic ?: "", text, star, 0, fmtTime(now()))
            OK
        }
        post("/api/v1/comment/zan", true) { r ->
            val u = r.me(); val id = r.int("comment_id")
            val c = s.books.values.flatMap { it.comments }.firstOrNull { it.id == id } ?: throw ApiError(404, "评论不存在")
            if (c.likedBy.add(u.id)) c.likes++
            OK
        }

        // ---- account ----
        post("/api/v1/sendSMS", false) { r ->
            val phone = r.text("phone_number")
            if (!phone.matches(PHONE)) throw ApiError(400, "手机号格式错误")
            val code = (100000..999999).random().toString()
            s.smsCodes[phone] = code
            println("[bookserver] SMS code for $phone: $code")
            OK
        }
        post("/api/v1/login", false) { r ->
            val u = when (r.text("type")) {
                "1" -> {
                    val phone = r.text("phone_number")
                    if (!phone.matches(PHONE)) throw ApiError(400, "手机号格式错误")
                    if (r.text("captcha").isEmpty() || s.smsCodes[phone] != r.text("captcha")) throw ApiError(400, "验证码错误")
                    s.smsCodes.remove(phone)
                    s.users.values.firstOrNull { it.phone == phone }?.apply { registered = false }
                        ?: User(s.nextId++, phone, now()).also { s.users[it.id] = it }
                }
                "2" -> {
                    val openId = r.text("wx_open_id").ifEmpty { throw ApiError(400, "缺少 wx_open_id") }
                    s.users.values.firstOrNull { it.openId == openId }?.apply { registered = false }
                        ?: User(s.nextId++, "", now()).also {
                            it.openId = openId; it.nickname = r.text("nickname").ifEmpty { "微信用户" }
                            it.headPic = r.text("head_pic").ifEmpty { null }; s.users[it.id] = it
                        }
                }
                else -> throw ApiError(400, "不支持的登录方式")
            }
            s.userJson(u, s.newToken(u), base(r))
        }
        post("/api/v1/logout", true) { r -> s.tokens.remove(r.token); mapOf("code" to 200, "message" to "已退出登录") }
        post("/api/v1/user", true) { r -> s.userJson(r.me(), r.token, base(r)) }
        post("/api/v1/user/editUserInfo", true) { r -> editUser(r.me(), r); mapOf("code" to 200, "message" to "修改成功") }
        post("/user/updateuser", true) { r -> editUser(r.me(), r); s.userJson(r.me(), r.token, base(r)) }
        post("/api/v1/user/setReadPreference", true) { r ->
            r.me().readPreference = r.int("read_preference").takeIf { it in 0..2 } ?: throw ApiError(400, "阅读偏好应为0、1或2")
            OK
        }
        post("/api/v1/public/uploadPic", true) { r ->
            val (name, bytes) = Media.multipartFile(r.body, r.contentType, "picture") ?: throw ApiError(400, "缺少图片 picture")
            if (bytes.isEmpty()) throw ApiError(400, "图片为空")
            val ext = name.substringAfterLast('.', "jpg").lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "jpg" }
            val file = "upload/${s.nextId++}.$ext"
            server.storeFile(file, bytes)
            mapOf("url" to "${base(r)}files/$file")
        }
        post("/api/v1/user/feedback", true) { r ->
            val type = r.int("type", 0)
            if (s.seed.objs("feedback_types").none { it.i("id") == type }) throw ApiError(400, "请选择反馈类型")
            val text = r.text("content").ifEmpty { throw ApiError(400, "请填写反馈内容") }
            s.feedbacks += Feedback(r.me().id, type, text, r.text("screenshots"), r.text("contact_way"))
            OK
        }

        // ---- config, version, reports ----
        post("/api/v1/sysInit", false) { r -> s.sysInitJson(r.user, r.token, base(r)) }
        get("/api/v1/public/version", false) { r ->
            val v = s.seed.getAsJsonObject("app_version"); val code = v.i("version_code")
            if (r.int("version_code", 0) >= code) throw ApiError(201, "已是最新版本")
            linkedMapOf("id" to code, "version_code" to code, "version_name" to v.s("version_name"), "description" to v.s("description"),
                "download_url" to "${base(r)}files/app-$code.apk", "is_force_update" to v.i("force"), "channel_code" to "official",
                "platform" to 1, "product_id" to "novel", "operator_id" to 0, "create_time" to "2024-06-01 00:00:00", "update_time" to "2024-06-01 00:00:00")
        }
        post("/api/v1/public/actionReport", false) { r -> s.events += (r.json ?: com.google.gson.JsonObject()); OK }

        // ---- VIP and ads ----
        post("/api/v1/order/paymentInfo", false) { _ ->
            mapOf("list" to s.seed.objs("vip_products").map {
                linkedMapOf("id" to it.i("id"), "title" to it.s("title"), "price" to it.s("price"), "price_original" to it.s("price_original"),
                    "gold" to "0", "gold_gift" to "0", "gold_gift_days" to "0", "vip_days" to it.s("vip_days"), "mark_title" to it.s("mark_title"),
                    "is_once" to 0, "is_recommend" to it.i("recommend"), "create_time" to "2024-01-01 00:00:00")
            })
        }
        post("/api/v1/order/orderPay", true) { r ->
            val u = r.me()
            if (r.int("type", 1) != 1) throw ApiError(400, "只支持会员订单")
            val method = r.text("pay_method").takeIf { it == "Alipay" || it == "WxPay" } ?: throw ApiError(400, "不支持的支付方式")
            val p = s.seed.objs("vip_products").firstOrNull { it.i("id") == r.int("payment_id", -1) } ?: throw ApiError(404, "商品不存在")
            val number = "NO" + fmtTime(now(), "yyyyMMddHHmmss") + "%04d".format(s.nextId++)
            s.orders[number] = Order(number, u.id, p.i("id"), method, now())
            // The payment fields are fixed placeholders, so no Alipay or WeChat Pay client can
            // complete them. In this server, an order becomes paid only through
            // BookServer.markOrderPaid.
            val fields = linkedMapOf("appid" to "stub-app", "partnerid" to "stub-partner", "prepayid" to "prepay_$number",
                "package" to "Sign=WXPay", "timestamp" to (now() / 1000).toString(), "noncestr" to java.util.UUID.randomUUID().toString().take(16))
            fields + mapOf("sign" to SignUtil.signForInspiry(fields), "order_number" to number,
                "pay" to "app_id=stub-app&method=alipay.trade.app.pay&out_trade_no=$number&total_amount=${p.s("price")}&subject=${p.s("title")}")
        }
        post("/api/v1/order/getOrderInfo", true) { r ->
            val o = s.orders[r.text("order_number")]?.takeIf { it.userId == r.me().id } ?: throw ApiError(404, "订单不存在")
            if (!o.paid) throw ApiError(202, "订单未支付")
            OK
        }
        get("/api/v1/ads/getFreeTime", true) { r -> mapOf("free_time" to r.me().freeUntil, "is_vip" to if (r.me().isVip()) 1 else 0) }
        post("/api/v1/ads/watchVideos", true) { r ->
            val u = r.me()
            u.freeUntil = maxOf(u.freeUntil, now()) + s.seed.i("ad_free_minutes") * 60_000L
            mapOf("free_time" to u.freeUntil, "is_vip" to if (u.isVip()) 1 else 0)
        }
    }
}
