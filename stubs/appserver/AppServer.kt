// Replacement for the app's API server: HTTP on 127.0.0.1, the app's AES wire format both ways, files and QR images, start/stop/main.
package appserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/** A business refusal: answered as {code, msg} inside the envelope. */
class Refused(val code: Int, msg: String) : Exception(msg)

/**
 * Settings (system properties): sharescreen.server.port (0 = free port), sharescreen.server.data
 * (the data file), sharescreen.aesKey and sharescreen.appKey (the same ones the app reads).
 */
class AppServer(
    private val port: Int = System.getProperty("sharescreen.server.port", "0").toInt(),
    dataPath: String = System.getProperty("sharescreen.server.data", "stubs/appserver/server-data.json")
) {
    private val gson = Gson()
    private val random = SecureRandom()
    val state = ServerState(JsonParser.parseString(File(dataPath).readText(Charsets.UTF_8)).asJsonObject)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private val aesKey get() = System.getProperty("sharescreen.aesKey", "YOUR_AES_KEY")
    private val appKey get() = System.getProperty("sharescreen.appKey", "YOUR_APP_KEY")

    /** Starts listening on loopback and answers the port. */
    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 50)
        executor = Executors.newCachedThreadPool().also { s.executor = it }
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        state.baseUrl = "http://127.0.0.1:${s.address.port}/"
        log("listening on ${state.baseUrl}")
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    /** The SMS code last sent to this mobile for this type ("login", "reg", "reset_pwd"). */
    fun lastSmsCode(mobile: String, type: String): String? = state.lastSmsCode(mobile, type)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        try {
            when {
                path.startsWith("im/") -> {
                    val req = if (ex.requestMethod == "POST") readJson(ex) else query(ex).toJson()
                    plain(ex, 200, envelope { state.im(path.removePrefix("im/"), req) })
                }
                path == "attachment/upload" -> plain(ex, 200, envelope { upload(ex) })
                ex.requestMethod == "GET" && path.startsWith("files/") ->
                    state.file(path.removePrefix("files/"))
                        ?.let { (type, bytes) -> send(ex, 200, type, bytes) } ?: send(ex, 404, "text/plain", byteArrayOf())
                ex.requestMethod == "GET" && path == "qrcode" -> send(ex, 200, "image/png", qrPng(query(ex)["text"].orEmpty()))
                state.serves(path) -> encrypted(ex, path)
                else -> send(ex, 404, "text/plain", "no such endpoint".toByteArray())
            }
        } catch (e: Exception) {
            log("$path failed: $e")
            plain(ex, 400, JsonObject().apply { addProperty("code", 400); addProperty("msg", e.message ?: "bad request") })
        }
    }

    /** Encrypted endpoints: app_data of the form (POST) or query (GET/DELETE) in, {data, iv} out. */
    private fun encrypted(ex: HttpExchange, path: String) {
        val fields = if (ex.requestMethod == "POST") form(String(ex.requestBody.readBytes(), Charsets.UTF_8)) else query(ex)
        val reply = envelope {
            if (fields["app_key"] != appKey) throw Refused(1001, "app_key 错误")
            val req = JsonParser.parseString(decrypt(fields["app_data"] ?: throw Refused(1002, "缺少 app_data"), fields["app_iv"].orEmpty())).asJsonObject
            state.call(path, req, req.str("token") ?: fields["token"])
        }
        val iv = ByteArray(8).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        plain(ex, 200, JsonObject().apply { addProperty("data", encrypt(gson.toJson(reply), iv)); addProperty("iv", iv) })
    }

    /** Multipart upload, signed by FileUploadInterceptor (app_data carries the token) or not at all. */
    private fun upload(ex: HttpExchange): JsonElement {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw Refused(1003, "需要 multipart/form-data")
        val parts = multipart(ex.requestBody.readBytes(), boundary)
        val fields = parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
        val token = fields["app_data"]?.let { JsonParser.parseString(decrypt(it, fields["app_iv"].orEmpty())).asJsonObject.str("token") }
        val file = parts.firstOrNull { it.fileName != null } ?: throw Refused(1004, "没有文件")
        return state.upload(token, file.fileName!!, file.contentType, file.bytes)
    }

    private fun envelope(body: () -> JsonElement?): JsonObject = JsonObject().apply {
        try {
            val data = body()
            addProperty("code", 0); addProperty("msg", "ok"); add("data", data)
        } catch (e: Refused) {
            addProperty("code", e.code); addProperty("msg", e.message)
        }
    }

    private fun cipher(mode: Int, iv: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(aesKey.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
    }

    private fun encrypt(plain: String, iv: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.toByteArray(Charsets.UTF_8)))

    // The app's Base64.DEFAULT output carries line breaks, which the MIME decoder skips.
    private fun decrypt(data: String, iv: String): String =
        String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getMimeDecoder().decode(data)), Charsets.UTF_8)

    private fun qrPng(text: String): ByteArray {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private class Part(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray)

    // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the string split.
    private fun multipart(body: ByteArray, boundary: String): List<Part> =
        String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { raw ->
            val head = raw.removePrefix("\r\n").substringBefore("\r\n\r\n")
            val content = raw.removePrefix("\r\n").substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = head.lines().first { it.startsWith("Content-Disposition", true) }
            Part(
                Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty(),
                Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1),
                head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream",
                content.toByteArray(Charsets.ISO_8859_1)
            )
        }

    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun query(ex: HttpExchange) = form(ex.requestURI.rawQuery)

    private fun Map<String, String>.toJson() = JsonObject().also { o -> forEach { (k, v) -> o.addProperty(k, v) } }

    private fun readJson(ex: HttpExchange): JsonObject =
        String(ex.requestBody.readBytes(), Charsets.UTF_8).let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }

    private fun plain(ex: HttpExchange, status: Int, json: JsonObject) =
        send(ex, status, "application/json; charset=utf-8", gson.toJson(json).toByteArray(Charsets.UTF_8))

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }
}

internal fun log(msg: String) = println("[appserver] $msg")

/** A field as a string whether it came as a JSON string or number (query values arrive as strings). */
internal fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** Starts the server until the process ends, e.g. from the README command. */
fun main() {
    val port = AppServer().start()
    log("base URL for the app: -Dsharescreen.baseUrl=http://127.0.0.1:$port/")
    Thread.currentThread().join()
}
