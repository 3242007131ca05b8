/*
 * Builds the encrypted and unencrypted OkHttp/Retrofit stacks through NetworkModule's providers
 * and adds a last interceptor that plays the server. Each request passes all the app's
 * interceptors, then is inspected and answered without a socket. The encrypted test follows
 * repository calls out, as signed fields with AES-encrypted app_data, and back, as a data+iv
 * envelope decrypted into ApiResponse. It also covers Room storage and the 401 logout. The upload
 * test checks that multipart uploads carry the signed fields as extra parts.
 */
package com.syvolix.sharescreen.core.network

import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor
import com.syvolix.sharescreen.core.utils.AesDecryption
import com.syvolix.sharescreen.core.utils.AesEncryption
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import com.syvolix.sharescreen.data.remote.DeviceApiService
import com.syvolix.sharescreen.data.remote.response.ConnectDeviceResponse
import com.syvolix.sharescreen.data.remote.response.FileUploadResponseDto
import com.syvolix.sharescreen.model.AttachmentRepository
import com.syvolix.sharescreen.model.DeviceRepository
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The encrypted client as NetworkModule builds it, against a server played by the last interceptor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WireProtocolTest {
    /**
     * The same key is set as sharescreen.aesKey, so the test can read what the interceptors
     * encrypt and write answers they can decrypt.
     */
    private val key = "0123456789abcdef"
    private val gson = NetworkModule.provideGson()

    init {
        System.setProperty("sharescreen.aesKey", key)
        System.setProperty("sharescreen.appKey", "app-1")
        // Nothing connects to this address: the last interceptor answers every call without
        // calling proceed.
        System.setProperty("sharescreen.baseUrl", "http://127.0.0.1:9/")
    }

    @After
    fun clearSettings() {
        // Cleared so later test classes in the same JVM do not inherit them.
        listOf("aesKey", "appKey", "baseUrl").forEach { System.clearProperty("sharescreen.$it") }
    }

    /** Decrypts app_data of a request as the server would; the signed fields are in the form or the query. */
    private fun signedFields(request: Request): Map<String, String> {
        val body = request.body
        // POST fields come from the form body, GET fields from the query string; a repeated name
        // keeps its last value.
        val fields = if (body is FormBody) (0 until body.size).associate { body.name(it) to body.value(it) }
        else request.url.queryParameterNames.associateWith { request.url.queryParameter(it)!! }
        return fields
    }

    /**
     * app_data is decrypted with the app_iv sent next to it, as the server would do.
     */
    private fun appData(fields: Map<String, String>): JsonObject =
        JsonParser.parseString(AesDecryption.decrypt(fields.getValue("app_data"), key, fields.getValue("app_iv"))).asJsonObject

    private fun answer(request: Request, plain: String, http: Int = 200): Response {
        val iv = AesEncryption.getIvalue("server")
        // Answers in the envelope the app expects, {"data": cipher, "iv": iv}; http sets the
        // status, for the 401 path.
        val envelope = gson.toJson(mapOf("data" to AesEncryption.encrypt(plain, key, iv), "iv" to iv))
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(http).message("")
            .body(envelope.toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun requestsLeaveEncryptedAndAnswersReachTheRepository() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = UserPreferencesRepository(context)
        // The stored token tok-1 must show up both in the form and inside app_data.
        prefs.saveUserLoginInfo("tok-1", "u1", "用户", "", "ry-1")
        val bus = GlobalEventBus()
        val seen = mutableListOf<Pair<Request, Map<String, String>>>()
        // Records each request with its fields and routes on the path; any other path gets 401.
        val server = Interceptor { chain ->
            val request = chain.request()
            val fields = signedFields(request)
            seen += request to fields
            when (request.url.encodedPath) {
                "/device/history/connect" -> answer(request, """{"code":0,"msg":"ok","data":{"ry_uid":"r-${appData(fields)["id"].asString}","room_id":"room"}}""")
                "/device/history/list" -> answer(request, """{"code":0,"msg":"ok","data":{"count":1,"list":[{"id":"h1","device_id":"d1","device_note":null,"device_name":"Pad"}]}}""")
                else -> answer(request, "{}", http = 401)
            }
        }
        val client = NetworkModule.provideEncryptedOkHttpClient(
            EncryptionInterceptor(gson, AppInfoProviderImpl(context, prefs)), DecryptionInterceptor(gson), ErrorInterceptor(bus)
        ).newBuilder().addInterceptor(server).build()
        val api = NetworkModule.provideEncryptedRetrofit(client, gson).create(DeviceApiService::class.java)
        // In-memory Room; main-thread queries are allowed because runBlocking runs DAO calls on
        // the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = DeviceRepository(api, db.deviceHistoryDao())

        // POST: the body's fields and the identity travel encrypted in a form; the answer is decrypted.
        assertEquals(ApiResponse.Success(ConnectDeviceResponse("r-h1", "room")), repository.connectHistoryDevice("h1"))
        val (post, form) = seen.last()
        // The exact order of the form fields is part of what is checked.
        assertEquals(listOf("app_key", "app_time", "app_iv", "app_data", "token"), form.keys.toList())
        assertEquals(listOf("app-1", "tok-1"), listOf(form["app_key"], form["token"]))
        assertEquals("POST" to "tok-1", post.method to appData(form)["token"].asString)
        assertEquals("101", appData(form)["app_channel_id"].asString)

        // GET: the original query moves into app_data; the decrypted list lands in Room.
        assertEquals(1, (repository.refreshDeviceHistory(page = 2, limit = 10) as ApiResponse.Success).data.count)
        val (get, query) = seen.last()
        // The original query is gone from the URL; page=2 and limit=10 come back as strings inside
        // app_data.
        assertNull(get.url.queryParameter("page"))
        assertEquals("2" to "10", appData(query)["page"].asString to appData(query)["limit"].asString)
        // The refresh wrote the decrypted list into Room, so the stream now holds d1.
        assertEquals(listOf("d1"), repository.getDeviceHistoryStream().first().map { it.deviceId })

        // HTTP 401 forces a logout; the failed delete keeps the row.
        val logout = async { bus.events.first() }
        // Lets the collector subscribe before the 401 emits ForceLogout.
        yield()
        assertEquals(401, (repository.deleteDeviceHistory("h1") as ApiResponse.Error).code)
        assertEquals(GlobalEvent.ForceLogout, logout.await())
        // The failed delete left the stored row in place.
        assertEquals(1, repository.getDeviceHistoryStream().first().size)
        db.close()
    }

    @Test
    fun uploadsGoOutSignedOnTheUnencryptedClient() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = UserPreferencesRepository(context)
        prefs.saveUserLoginInfo("tok-2", "u2", "用户", "", "ry-2")
        val file = File(context.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var parts = emptyMap<String, String>()
        // Starts non-null, so assertNull proves the header was read and found absent.
        var marker: String? = "unset"
        val server = Interceptor { chain ->
            val request = chain.request()
            // The upload marker header must not reach the server.
            marker = request.header(FileUploadInterceptor.UPLOAD_HEADER_NAME)
            parts = (request.body as MultipartBody).parts.associate { part ->
                val name = Regex("name=\"([^\"]+)\"").find(part.headers!!["Content-Disposition"]!!)!!.groupValues[1]
                name to Buffer().also { part.body.writeTo(it) }.readUtf8()
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""{"code":0,"msg":"ok","data":{"id":7,"fileUrl":"http://files/7.png"}}""".toResponseBody("application/json".toMediaType())).build()
        }
        val client = NetworkModule.provideUnencryptedOkHttpClient(
            FileUploadInterceptor(gson, AppInfoProviderImpl(context, prefs)), ErrorInterceptor(GlobalEventBus())
        ).newBuilder().addInterceptor(server).build()
        val api = NetworkModule.provideUnencryptedRetrofit(client, gson).create(AttachmentApiService::class.java)

        assertEquals(ApiResponse.Success(FileUploadResponseDto(7, "http://files/7.png")), AttachmentRepository(api, context).uploadImage(Uri.fromFile(file)))
        assertNull(marker)
        // The file part comes first, then the signed fields, then the token.
        assertEquals(listOf("file", "app_key", "app_time", "app_iv", "app_data", "token"), parts.keys.toList())
        // The three file bytes arrive unchanged.
        assertEquals("\u0001\u0002\u0003", parts["file"])
        // The parts' app_data decrypts with app_iv just like the form fields do.
        assertEquals("tok-2" to "101", appData(parts)["token"].asString to appData(parts)["app_channel_id"].asString)
    }
}
