// Replacement for the app's API server: accounts, SMS codes, devices, VIP, check-in, feedback, files, config and the IM relay, held in memory.
package appserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Business codes the app handles: 8001 unknown/deleted token, 80032 membership required (free
 * users get free_connects_per_day connects a day), 8003 history connect to a device that is gone.
 * Other refusals use plain codes from 1001 up; the IM relay answers 31004 for an unknown IM token.
 */
class ServerState(private val data: JsonObject) {
    var baseUrl = ""
    private val gson = Gson()
    private val random = SecureRandom()
    private var nextId = 1000
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private class User(val id: Int, val mobile: String, var pwdHash: String?) {
        val ryUid = "u$id"
        var deleted = false
        var vipUntil: LocalDate? = null // only a payment notification would set it; none ever comes here
        var lastSign: LocalDate? = null
        var signNum = 0
        var connectDay: LocalDate? = null
        var connects = 0
    }

    private class Device(val code: String, val owner: User, val model: String, val name: String) {
        var verifyCode = ""
        var qrCode = ""
        var strategy = 0 // 0: codes kept until the app asks for new ones; 1: also renewed after each connect
    }

    private class History(val id: String, val user: User, val device: Device, var note: String?)
    private class Feedback(val id: Int, val user: User, val type: Int, val content: String, val imgs: List<String>, val createdAt: String)
    private class Order(val no: String, val user: User, val planId: Int, val payType: Int)
    private class SmsCode(val code: String, val sentAt: Long)

    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val smsCodes = mutableMapOf<String, SmsCode>()
    private val captchaKeys = mutableSetOf<String>()
    private val devices = mutableListOf<Device>()
    private val histories = mutableListOf<History>()
    private val feedbacks = mutableListOf<Feedback>()
    private val orders = mutableListOf<Order>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>()
    private val imTokens = ConcurrentHashMap<String, String>() // IM token -> IM user id
    private val inboxes = ConcurrentHashMap<String, LinkedBlockingQueue<JsonObject>>()
    private val messageIds = AtomicLong(1)

    private val open: Map<String, (JsonObject) -> Any> = mapOf(
        "open_app" to { _ -> data["open_app"] },
        "test/api_data" to { _ -> data["regions"] },
        "aliVerifyIntelligentCaptcha/check" to ::checkCaptcha,
        "sms/send" to ::sendSms,
        "user/code/login" to ::codeLogin,
        "user/reg" to ::register,
        "user/um_onekey/login" to ::oneClickLogin,
        "user/pwd/login" to ::passwordLogin,
        "user/pwd/reset" to ::resetPassword
    )
    private val signedIn: Map<String, (User, JsonObject) -> Any> = mapOf(
        "user_id_info" to { u, _ -> userInfo(u) },
        "user/del" to { u, _ -> deleteAccount(u) },
        "user/vip_list" to { u, _ -> vipList(u) },
        "user/lt/vip_auto_buy" to ::createOrder,
        "user_sign/info" to { u, _ -> signInfo(u) },
        "user_sign/add" to { u, _ -> signAdd(u) },
        "device/get_info" to ::deviceInfo,
        "device/code/connect" to { u, r -> connect(u, devices.firstOrNull { it.code == r.str("device_id") && !it.owner.deleted }
            ?.takeIf { it.verifyCode == r.str("verify_code") } ?: throw Refused(1060, "设备码或验证码错误")) },
        // A device's qr_code, or its code (what the device detail's shared QR holds)
        "device/qrcode/connect" to { u, r -> connect(u, devices.firstOrNull { r.str("qr_code") in setOf(it.qrCode, it.code) && !it.owner.deleted }
            ?: throw Refused(1061, "二维码无效或已过期")) },
        "device/history/connect" to { u, r -> history(u, r).device.let {
            if (it.owner.deleted) throw Refused(8003, "设备已不存在") else connect(u, it) } },
        "device/history/list" to ::historyList,
        "device/history/node" to { u, r -> history(u, r).note = r.str("device_note"); JsonObject() },
        "device/history/del" to { u, r -> histories.remove(history(u, r)); JsonObject() },
        "guest_book_add" to ::addFeedback,
        "guest_book_list" to ::feedbackList
    )

    fun serves(path: String) = path in open || path in signedIn

    /** One encrypted call: [req] holds the identity fields, the body fields and the query. */
    @Synchronized
    fun call(path: String, req: JsonObject, token: String?): JsonElement {
        open[path]?.let { return gson.toJsonTree(it(req)) }
        val user = token?.let { tokens[it] } ?: throw Refused(8001, "登录已失效，请重新登录")
        return gson.toJsonTree(signedIn.getValue(path)(user, req))
    }

    // --- SMS, captcha, accounts ---

    @Synchronized
    fun lastSmsCode(mobile: String, type: String) = smsCodes["$mobile/$type"]?.code

    private fun checkCaptcha(req: JsonObject): Any {
        if (req.str("aliCaptchaVerification").isNullOrBlank()) return mapOf("captchaVerifyResult" to false, "captchaVerifyKey" to "")
        return mapOf("captchaVerifyResult" to true, "captchaVerifyKey" to hex(16).also { captchaKeys += it })
    }

    private fun sendSms(req: JsonObject): Any {
        val mobile = mobile(req)
        val type = req.str("type")
        if (type !in setOf("login", "reg", "reset_pwd")) throw Refused(1011, "验证码类型错误")
        if (!captchaKeys.remove(req.str("aliCaptchaVerificationKey"))) throw Refused(1012, "请先完成滑动验证")
        if (type == "reg" && active(mobile) != null) throw Refused(1013, "该手机号已注册")
        if (type == "reset_pwd" && active(mobile) == null) throw Refused(1014, "该手机号未注册")
        val code = (100000 + random.nextInt(900000)).toString()
        smsCodes["$mobile/$type"] = SmsCode(code, System.currentTimeMillis())
        log("SMS code for $mobile ($type): $code")
        return mapOf("mobile" to mobile)
    }

    /** A code is good once, for 10 minutes, and only the last one sent for this mobile and type. */
    private fun useCode(mobile: String, type: String, code: String?) {
        val sent = smsCodes["$mobile/$type"]
        if (sent == null || sent.code != code || System.currentTimeMillis() - sent.sentAt > 600_000) throw Refused(1020, "验证码错误或已失效")
        smsCodes.remove("$mobile/$type")
    }

    private fun codeLogin(req: JsonObject): Any {
        val mobile = mobile(req)
        useCode(mobile, "login", req.str("code"))
        return login(active(mobile) ?: newUser(mobile, null))
    }

    private fun register(req: JsonObject): Any {
        val mobile = mobile(req)
        val pwd = pwd(req)
        if (active(mobile) != null) throw Refused(1013, "该手机号已注册")
        useCode(mobile, "reg", req.str("code"))
        return login(newUser(mobile, hash(mobile, pwd)))
    }

    /** The carrier stand-in's token is "onekey:" + the SIM's mobile. */
    private fun oneClickLogin(req: JsonObject): Any {
        val mobile = req.str("um_token").orEmpty().removePrefix("onekey:")
        if (req.str("um_token") == mobile || !mobile.matches(MOBILE)) throw Refused(1030, "一键登录失败，请使用验证码登录")
        return login(active(mobile) ?: newUser(mobile, null))
    }

    private fun passwordLogin(req: JsonObject): Any {
        val mobile = mobile(req)
        val user = active(mobile)?.takeIf { it.pwdHash != null && it.pwdHash == hash(mobile, req.str("pwd").orEmpty()) }
        return login(user ?: throw Refused(1016, "手机号或密码错误"))
    }

    private fun resetPassword(req: JsonObject): Any {
        val mobile = mobile(req)
        val pwd = pwd(req)
        val user = active(mobile) ?: throw Refused(1014, "该手机号未注册")
        useCode(mobile, "reset_pwd", req.str("code"))
        user.pwdHash = hash(mobile, pwd)
        return JsonObject()
    }

    private fun login(user: User): Any {
        val token = hex(16).also { tokens[it] = user }
        val imToken = hex(16).also { imTokens[it] = user.ryUid }
        return mapOf("token" to token, "rytoken_info" to mapOf("token" to imToken, "id" to user.ryUid, "avatar" to "", "mobile" to user.mobile))
    }

    private fun userInfo(u: User) = mapOf(
        "nickname" to "用户${u.mobile.takeLast(4)}", "avatar" to "", "is_vip" to if (isVip(u)) 1 else 0,
        "vip_name" to if (isVip(u)) "会员" else "", "vip_exp_date" to (u.vipUntil?.toString() ?: ""), "id" to u.id,
        "ry_uid" to u.ryUid, "jwwm_url" to data.str("jwwm_url").orEmpty(), "hb_url" to qrUrl("sharescreen-invite:${u.ryUid}")
    )

    private fun deleteAccount(u: User): Any {
        u.deleted = true
        tokens.values.removeIf { it === u }
        imTokens.values.removeIf { it == u.ryUid }
        histories.removeIf { it.user === u }
        return JsonObject()
    }

    // --- VIP and check-in ---

    private fun plans() = data["vip_plans"].asJsonArray.map { it.asJsonObject }

    private fun isVip(u: User) = u.vipUntil?.let { !it.isBefore(LocalDate.now()) } == true

    private fun vipList(u: User) = mapOf(
        "price_list" to plans().map { p -> mapOf("id" to p["id"].asInt, "name" to p.str("name"), "price" to p.str("price"), "tag" to p.str("tag"), "note" to p.str("note")) },
        "is_vip" to if (isVip(u)) 1 else 0, "expires_at" to (u.vipUntil?.toString() ?: "")
    )

    /** pay_type 1 = Alipay (order string), 2 = WeChat Pay (object). The order stays unpaid. */
    private fun createOrder(u: User, req: JsonObject): Any {
        val plan = plans().firstOrNull { it.str("id") == req.str("id") } ?: throw Refused(1040, "套餐不存在")
        val payType = req.str("pay_type")?.toIntOrNull()
        val order = Order("SS${LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))}${nextId++}", u, plan["id"].asInt, payType ?: 0)
        val payment: Any = when (payType) {
            1 -> "app_id=${enc(data.str("alipay_app_id").orEmpty())}&biz_content=" + enc(gson.toJson(mapOf(
                "out_trade_no" to order.no, "total_amount" to plan.str("price"), "subject" to plan.str("name"), "product_code" to "QUICK_MSECURITY_PAY"
            ))) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=${enc(LocalDateTime.now().format(time))}&version=1.0"
            2 -> sortedMapOf<String, Any>(
                "appid" to data["open_app"].asJsonObject.str("wxpay_appid").orEmpty(), "partnerid" to data.str("wxpay_partner_id").orEmpty(),
                "prepayid" to "wx${hex(14)}", "noncestr" to hex(16), "timestamp" to Instant.now().epochSecond, "package" to "Sign=WXPay"
            ).let { f -> f + ("sign" to md5(f.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + data.str("wxpay_key")).uppercase()) }
            else -> throw Refused(1041, "不支持的支付方式")
        }
        orders += order
        return payment
    }

    private fun signInfo(u: User): Any {
        val today = LocalDate.now()
        val running = if (u.lastSign == today || u.lastSign == today.minusDays(1)) u.signNum else 0
        return mapOf("sign_num" to running, "is_sign" to if (u.lastSign == today) 1 else 0)
    }

    private fun signAdd(u: User): Any {
        val today = LocalDate.now()
        if (u.lastSign == today) throw Refused(1050, "今天已经签到过了")
        u.signNum = if (u.lastSign == today.minusDays(1)) u.signNum + 1 else 1
        u.lastSign = today
        return signInfo(u)
    }

    // --- devices ---

    /** The calling device is the user's device of this model; refresh_strategy >= 0 sets its strategy and renews its codes. */
    private fun deviceInfo(u: User, req: JsonObject): Any {
        val model = req.str("app_device_name").orEmpty()
        val d = devices.firstOrNull { it.owner === u && it.model == model } ?: Device(
            generateSequence { (100_000_000 + random.nextInt(900_000_000)).toString() }.first { c -> devices.none { it.code == c } },
            u, model, listOf(req.str("app_shop_name").orEmpty(), model).filter { it.isNotBlank() }.joinToString(" ").ifEmpty { "未知设备" }
        ).also { renew(it); devices += it }
        val strategy = req.str("refresh_strategy")?.toIntOrNull() ?: -1
        if (strategy >= 0) {
            d.strategy = strategy
            renew(d)
        }
        return mapOf("device_id" to d.code, "device_name" to d.name, "verify_code" to d.verifyCode, "refresh_strategy" to d.strategy,
            "qr_code" to d.qrCode, "qr_code_url" to qrUrl(d.qrCode))
    }

    private fun renew(d: Device) {
        d.verifyCode = (100000 + random.nextInt(900000)).toString()
        d.qrCode = "ssqr-${hex(12)}"
    }

    private fun connect(u: User, d: Device): Any {
        val today = LocalDate.now()
        if (u.connectDay != today) { u.connectDay = today; u.connects = 0 }
        if (!isVip(u) && u.connects >= data["free_connects_per_day"].asInt) throw Refused(80032, "今日免费连接次数已用完，开通会员可不限次连接")
        u.connects++
        val h = histories.firstOrNull { it.user === u && it.device === d } ?: History((nextId++).toString(), u, d, null)
        histories.remove(h)
        histories.add(0, h)
        if (d.strategy == 1) renew(d)
        return mapOf("ry_uid" to d.owner.ryUid, "room_id" to "room-${hex(8)}")
    }

    private fun history(u: User, req: JsonObject) = histories.firstOrNull { it.user === u && it.id == req.str("id") } ?: throw Refused(1062, "历史记录不存在")

    private fun historyList(u: User, req: JsonObject): Any {
        val mine = histories.filter { it.user === u }
        return mapOf("count" to mine.size, "list" to page(mine, req).map {
            mapOf("id" to it.id, "device_id" to it.device.code, "device_note" to it.note, "device_name" to it.device.name)
        })
    }

    // --- feedback and files ---

    private fun addFeedback(u: User, req: JsonObject): Any {
        val type = req.str("type")?.toIntOrNull()
        if (type == null || !data["feedback_types"].asJsonObject.has(type.toString())) throw Refused(1071, "反馈类型错误")
        val content = req.str("content")?.trim()
        if (content.isNullOrEmpty()) throw Refused(1070, "请填写反馈内容")
        val imgs = req["imgs"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        return Feedback(nextId++, u, type, content, imgs, LocalDateTime.now().format(time)).also { feedbacks.add(0, it) }.let { mapOf("id" to it.id) }
    }

    /** Nothing handles feedback here, so every item stays at status 0 (待处理). */
    private fun feedbackList(u: User, req: JsonObject): Any {
        val status = req.str("status") ?: "all"
        val mine = feedbacks.filter { it.user === u && (status == "all" || status == "0") }
        return mapOf("count" to mine.size, "list" to page(mine, req).map {
            mapOf("id" to it.id, "type" to it.type, "content" to it.content, "status" to 0, "imgs" to it.imgs, "status_note" to "",
                "created_at" to it.createdAt, "opt_at" to null, "status_name" to "待处理",
                "type_name" to data["feedback_types"].asJsonObject.str(it.type.toString()))
        })
    }

    /** Stores an uploaded file; a token, when the upload is signed with one, must be valid. */
    @Synchronized
    fun upload(token: String?, fileName: String, contentType: String, bytes: ByteArray): JsonElement {
        if (!token.isNullOrEmpty() && tokens[token] == null) throw Refused(8001, "登录已失效，请重新登录")
        val id = nextId++
        files[id.toString()] = contentType to bytes
        return gson.toJsonTree(mapOf("id" to id, "fileUrl" to "${baseUrl}files/$id/${enc(fileName).replace("+", "%20")}"))
    }

    @Synchronized
    fun file(path: String) = files[path.substringBefore('/')]

    // --- IM relay (plain JSON; not under the lock, poll blocks) ---

    fun im(action: String, req: JsonObject): JsonElement {
        fun me() = imTokens[req.str("token").orEmpty()] ?: throw Refused(31004, "token incorrect")
        fun inbox(userId: String) = inboxes.getOrPut(userId) { LinkedBlockingQueue() }
        return when (action) {
            "connect" -> gson.toJsonTree(mapOf("user_id" to me()))
            "token" -> {
                val userId = req.str("user_id")?.takeIf { it.isNotBlank() } ?: throw Refused(1080, "缺少 user_id")
                gson.toJsonTree(mapOf("token" to hex(16).also { imTokens[it] = userId }))
            }
            "send" -> {
                val target = req.str("target_id")?.takeIf { it.isNotBlank() } ?: throw Refused(1081, "缺少 target_id")
                val msg = JsonObject().apply {
                    addProperty("message_id", messageIds.getAndIncrement()); addProperty("sender_id", me()); addProperty("target_id", target)
                    add("content", req["content"]); addProperty("object_name", req.str("object_name")); addProperty("sent_time", System.currentTimeMillis())
                }
                inbox(target).add(msg)
                JsonObject().apply { add("message_id", msg["message_id"]); add("sent_time", msg["sent_time"]) }
            }
            "poll" -> {
                val q = inbox(me())
                val wait = (req.str("timeout_ms")?.toLongOrNull() ?: 25_000).coerceIn(0, 60_000)
                JsonArray().apply { q.poll(wait, TimeUnit.MILLISECONDS)?.let { add(it); generateSequence { q.poll() }.forEach(::add) } }
            }
            else -> throw Refused(1082, "未知的 IM 接口")
        }
    }

    // --- helpers ---

    private fun <T> page(items: List<T>, req: JsonObject): List<T> {
        val limit = (req.str("limit")?.toIntOrNull() ?: 10).coerceAtLeast(1)
        val page = (req.str("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return items.drop((page - 1) * limit).take(limit)
    }

    private fun active(mobile: String) = users.firstOrNull { it.mobile == mobile && !it.deleted }

    private fun newUser(mobile: String, pwdHash: String?) = User(nextId++, mobile, pwdHash).also { users += it }

    private fun mobile(req: JsonObject) = req.str("mobile")?.takeIf { it.matches(MOBILE) } ?: throw Refused(1010, "请输入正确的手机号")

    private fun pwd(req: JsonObject) = req.str("pwd")?.takeIf { it.length >= 6 } ?: throw Refused(1015, "密码至少6位")

    private fun hash(mobile: String, pwd: String) = MessageDigest.getInstance("SHA-256").digest("$mobile:$pwd".toByteArray()).joinToString("") { "%02x".format(it) }

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun qrUrl(text: String) = "${baseUrl}qrcode?text=${enc(text)}"

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private companion object {
        val MOBILE = Regex("1\\d{10}")
    }
}
