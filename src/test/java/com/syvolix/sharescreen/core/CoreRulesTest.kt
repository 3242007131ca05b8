/*
 * Unit checks of core rules under Robolectric: the AES round trip, PaymentInfoAdapter's two
 * accepted JSON shapes, handleApiResponse's mapping of error codes to AppError and the
 * forced-logout event, and reading back a generated QR code.
 */
package com.syvolix.sharescreen.core

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.syvolix.sharescreen.adapter.PaymentInfoAdapter
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.core.utils.AesDecryption
import com.syvolix.sharescreen.core.utils.AesEncryption
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.ui.screen.decodeQrCode
import com.syvolix.sharescreen.ui.screen.qrBitmap
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application, so the app's own application class is not built for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {

    @Test
    fun aesRoundTripAndWrongKey() {
        val key = "0123456789abcdef"
        val iv = AesEncryption.getIvalue("{}")
        // A 16-character IV matches AES's 16-byte block.
        assertEquals(16, iv.length)
        val json = """{"mobile":"13800000000","text":"屏幕共享"}"""
        val cipher = AesEncryption.encrypt(json, key, iv)
        assertNotEquals(json, cipher)
        assertEquals(json, AesDecryption.decrypt(cipher, key, iv))
        // A wrong key fails at doFinal (bad padding) or yields other bytes, never the plaintext.
        assertNotEquals(json, runCatching { AesDecryption.decrypt(cipher, "fedcba9876543210", iv) }.getOrNull())
    }

    @Test
    fun paymentInfoReadsBothShapesAndRefusesOthers() {
        val gson = GsonBuilder().registerTypeAdapter(PaymentInfo::class.java, PaymentInfoAdapter()).create()
        // A bare JSON string is read as AliPayInfo holding the string unchanged.
        assertEquals(PaymentInfo.AliPayInfo("app_id=1&sign=x"), gson.fromJson("\"app_id=1&sign=x\"", PaymentInfo::class.java))
        val wx = gson.fromJson(
            """{"appid":"wx1","partnerid":"p","prepayid":"pp","noncestr":"n","timestamp":17,"package":"Sign=WXPay","sign":"s"}""",
            PaymentInfo::class.java
        )
        // A JSON object is read as WeChatPayInfo; its "package" field arrives as packageValue.
        assertEquals("Sign=WXPay", (wx as PaymentInfo.WeChatPayInfo).packageValue)
        // A number is neither of the two shapes, so the adapter throws JsonParseException.
        assertThrows(JsonParseException::class.java) { gson.fromJson("12", PaymentInfo::class.java) }
    }

    @Test
    fun responseCodesMapToAppErrors() = runBlocking {
        val bus = GlobalEventBus()
        // The message includes the code, so each assertion shows the message was passed through
        // with the right code.
        fun error(code: Int) = ApiResponse.Error(code, "msg$code")
        // 80032 maps to MembershipRequiredError, -1 to NetworkError, 503 to HttpError, and 404 to
        // BusinessError keeping code and message.
        assertEquals(AppError.MembershipRequiredError("msg80032"), handleApiResponse(error(80032), bus).exceptionOrNull())
        assertEquals(AppError.NetworkError("msg-1"), handleApiResponse(error(-1), bus).exceptionOrNull())
        assertTrue(handleApiResponse(error(503), bus).exceptionOrNull() is AppError.HttpError)
        assertEquals(AppError.BusinessError(404, "msg404"), handleApiResponse(error(404), bus).exceptionOrNull())
        assertEquals("ok", handleApiResponse(ApiResponse.Success("ok"), bus).getOrThrow())

        // The collector starts listening here; yield lets it subscribe before the 8001 error below
        // emits the event.
        val logout = async { bus.events.first() }
        yield()
        // 8001 gives TokenExpiredError and also puts ForceLogout on the bus.
        assertEquals(AppError.TokenExpiredError, handleApiResponse(error(8001), bus).exceptionOrNull())
        assertEquals(GlobalEvent.ForceLogout, logout.await())
    }

    @Test
    fun scannerReadsASharedDeviceQrThatTheFinderSearchMisses() {
        // A 400 px QR image of the device code must decode back to the same text.
        assertEquals("796405146", decodeQrCode(qrBitmap("796405146", 400)))
    }
}
