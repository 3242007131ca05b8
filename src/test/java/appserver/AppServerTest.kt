package appserver

import android.app.Application
import android.net.Uri
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.syvolix.sharescreen.DaggerMyApplication_HiltComponents_SingletonC
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.model.ConfigRepository as RegionRepository
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.FeedbackRemoteMediator
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.model.AttachmentRepository
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.model.DeviceRepository
import com.syvolix.sharescreen.model.FeedbackRepository
import com.syvolix.sharescreen.model.UserProfileRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import java.lang.reflect.ParameterizedType
import java.net.URL
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's repositories, taken from its Hilt graph, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServerTest {
    companion object {
        private val server = AppServer(port = 0)

        @BeforeClass @JvmStatic
        fun start() {
            System.setProperty("sharescreen.aesKey", "0123456789abcdef")
            System.setProperty("sharescreen.baseUrl", "http://127.0.0.1:${server.start()}/")
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            listOf("aesKey", "baseUrl").forEach { System.clearProperty("sharescreen.$it") }
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val graph = DaggerMyApplication_HiltComponents_SingletonC.builder().applicationContextModule(ApplicationContextModule(context)).build()

    /** A singleton of the app's Hilt graph, found by its type (the component declares no accessor for it). */
    private inline fun <reified T> bound(): T = graph.javaClass.declaredFields
        .first { (it.genericType as? ParameterizedType)?.actualTypeArguments?.single() == T::class.java }
        .apply { isAccessible = true }.get(graph).let { (it as Provider<*>).get() as T }

    private val prefs = bound<UserPreferencesRepository>()
    private val auth = bound<AuthRepository>()

    private fun <T> ok(r: ApiResponse<T>): T = (r as? ApiResponse.Success)?.data ?: throw AssertionError("$r")
    private fun code(r: ApiResponse<*>) = (r as ApiResponse.Error).code

    /** Captcha, then SMS: the code the server "sent". */
    private suspend fun smsCode(mobile: String, type: String): String {
        assertEquals(false, ok(auth.checkCaptcha("")).captchaVerifyResult)
        ok(auth.sendSms(mobile, ok(auth.checkCaptcha("slide-ok")).captchaVerifyKey, type))
        return server.lastSmsCode(mobile, type)!!
    }

    private suspend fun signIn(login: LoginResponseDto) = login.also {
        prefs.saveUserLoginInfo(it.token, it.rongCloudTokenInfo.id, "", "", it.rongCloudTokenInfo.token)
    }

    @Test
    fun accounts() = runBlocking {
        val profiles = bound<UserProfileRepository>()
        val code = smsCode("13811110001", "reg")
        assertEquals(1020, code(auth.register(RegisterRequest("13811110001", (code.toInt() xor 1).toString(), "secret1"))))
        signIn(ok(auth.register(RegisterRequest("13811110001", code, "secret1"))))
        ok(auth.resetPassword(ResetPasswordRequest("13811110001", smsCode("13811110001", "reset_pwd"), "secret2")))
        assertEquals(1016, code(auth.loginWithPassword(PasswordLoginRequest("13811110001", "secret1"))))
        val login = signIn(ok(auth.loginWithPassword(PasswordLoginRequest("13811110001", "secret2"))))
        ok(profiles.refreshUserProfile())
        assertEquals(login.rongCloudTokenInfo.id, profiles.getUserProfileFlow().first()!!.ryUid)
        ok(auth.deleteAccount())
        assertEquals(8001, code(profiles.refreshUserProfile()))
        // The mobile is free again: a code login makes a new account.
        assertTrue(ok(auth.loginWithCode("13811110001", smsCode("13811110001", "login"))).rongCloudTokenInfo.id != login.rongCloudTokenInfo.id)
    }

    @Test
    fun devices() = runBlocking {
        val devices = bound<DeviceRepository>()
        val owner = signIn(ok(auth.loginWithOneClick("onekey:13822220001")))
        val mine = ok(devices.getDeviceInfo(-1))
        assertEquals(mine.verifyCode, ok(devices.getDeviceInfo(-1)).verifyCode)
        signIn(ok(auth.loginWithOneClick("onekey:13822220002")))
        assertEquals(1060, code(devices.connectDeviceByCode(mine.deviceId, "x")))
        assertEquals(owner.rongCloudTokenInfo.id, ok(devices.connectDeviceByCode(mine.deviceId, mine.verifyCode)).ryUid)
        ok(devices.connectDevice(mine.qrCode))
        assertEquals(1, ok(devices.refreshDeviceHistory(1, 10)).count)
        val history = devices.getDeviceHistoryStream().first().single()
        ok(devices.updateDeviceNote(history.id, "家里的平板"))
        assertEquals("家里的平板", ok(devices.refreshDeviceHistory(1, 10)).list.single().deviceNote)
        ok(devices.connectHistoryDevice(history.id))
        signIn(owner)
        ok(auth.deleteAccount())
        signIn(ok(auth.loginWithOneClick("onekey:13822220002")))
        assertEquals(8003, code(devices.connectHistoryDevice(history.id)))
        ok(devices.deleteDeviceHistory(history.id))
        assertEquals(0, devices.getDeviceHistoryStream().first().size)
    }

    @Test
    fun vipAndCheckIn() = runBlocking {
        signIn(ok(auth.loginWithOneClick("onekey:13833330001")))
        val plans = ok(auth.getVipList(1))
        assertTrue(plans.priceList.isNotEmpty())
        assertTrue(ok(auth.createOrder(plans.priceList[0].id, 1)) is PaymentInfo.AliPayInfo)
        assertEquals("Sign=WXPay", (ok(auth.createOrder(plans.priceList[0].id, 2)) as PaymentInfo.WeChatPayInfo).packageValue)
        assertEquals(0, ok(auth.getVipList(1)).isVip)
        assertEquals(0, ok(auth.getCheckInInfo()).isSigned)
        assertEquals(1 to 1, ok(auth.performCheckIn()).let { it.signNum to it.isSigned })
        assertEquals(1050, code(auth.performCheckIn()))
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun feedbackWithUpload() = runBlocking {
        signIn(ok(auth.loginWithOneClick("onekey:13844440001")))
        val file = File(context.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val url = ok(bound<AttachmentRepository>().uploadImage(Uri.fromFile(file))).fileUrl
        assertEquals(listOf<Byte>(1, 2, 3), URL(url).readBytes().toList())
        assertEquals(1070, code(bound<FeedbackRepository>().submitFeedback(SubmitFeedbackRequest(1, " ", emptyList()))))
        ok(bound<FeedbackRepository>().submitFeedback(SubmitFeedbackRequest(1, "连接后黑屏", listOf(url))))
        val db = bound<AppDatabase>()
        FeedbackRemoteMediator(bound(), db, bound()).load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(10), 0))
        val stored = db.feedbackDao().pagingSource().load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("连接后黑屏" to Gson().toJson(listOf(url))), stored.data.map { it.content to it.imagesJson })
    }

    @Test
    fun config() = runBlocking {
        val config = bound<ConfigRepository>()
        assertEquals(ok(config.fetchAndSaveConfig()), config.getConfig())
        assertTrue(ok(bound<RegionRepository>().getRegionsFromNetwork()).any { it.isLeafNode })
    }
}
