/*
 * Drives MainActivity's screens under Robolectric with native graphics, against the TestServer
 * replacement. Each test gets a fresh account, and the rule chain stores its login before the
 * compose rule starts the activity, so every test begins on the signed-in main screen. Tests move
 * by visible text and check results twice: on screen through texts and toasts, and on the server
 * through api() with the same token. Waits idle the main looper inside compose.waitUntil. Picked
 * images are served from content URIs registered with the shadow content resolver, then handed
 * back as the result of the activity the picker started.
 */
package com.syvolix.sharescreen.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToLog
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.TestServer
import com.syvolix.sharescreen.TestServer.account
import com.syvolix.sharescreen.TestServer.api
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.ui.screen.qrBitmap
import java.io.ByteArrayOutputStream
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The screens reached from the main screen, each driven to its result against the server replacement. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppScreensTest {
    /**
     * The server must be up before the application of the first test exists.
     */
    companion object {
        // Before the first test's application is created, which builds the Retrofits
        @JvmStatic @BeforeClass fun settings() { TestServer.start() }
    }

    /**
     * Property initializers run in textual order, so this start happens before account() below,
     * for every test instance.
     */
    init { TestServer.start() }

    // A fresh account per test, signed in before the activity starts (privacy agreed, login stored)
    private val login = account()
    /**
     * The same token is stored as the app's login and sent with every server check, so both sides
     * see one user.
     */
    private val token = login["token"].asString
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The login is stored first and the compose rule is evaluated inside it; with the order
     * reversed, the activity would start before the login exists.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // The rytoken_info id and token fill the second and fifth arguments; the two empty
                // strings fill the third and fourth.
                val info = login["rytoken_info"].asJsonObject
                runBlocking {
                    UserPreferencesRepository(ApplicationProvider.getApplicationContext()).run {
                        setHasAgreedToPrivacy()
                        saveUserLoginInfo(token, info["id"].asString, "", "", info["token"].asString)
                    }
                }
                base.evaluate()
            }
        }
    }.around(compose)

    /** Another user's device: its code, verify code and QR content. */
    private fun otherDevice() = api("device/get_info", account()["token"].asString, "app_device_name" to "Other")

    /** Another user's device, connected to before, once the refreshed main screen lists it. */
    private fun deviceInHistory() = otherDevice().also {
        // Connecting through the server puts the other device into this account's history without
        // going through the UI.
        api("device/code/connect", token, "device_id" to it["device_id"].asString, "verify_code" to it["verify_code"].asString)
        waitText("我的设备", 20_000)
        // The main screen may have loaded before the connection existed, so it is refreshed until
        // the new device code shows.
        click("刷新"); waitText("设备码: ${it["device_id"].asString}")
    }

    // The ViewModels resume on the main looper, which waitUntil alone doesn't run here
    private fun awaitMain(ms: Long = 10_000, done: () -> Boolean) = compose.waitUntil(ms) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /**
     * On a timeout, the semantics tree is logged and the original failure is rethrown, so the test
     * still fails with it.
     */
    private fun waitText(text: String, ms: Long = 10_000) = try {
        awaitMain(ms) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { compose.onRoot().printToLog("AppScreensTest"); throw e }

    /**
     * onNodeWithText fails unless exactly one node shows this text.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Goes to the 我的 tab, waits for the row text (the item unless shown differs), taps the item
     * and waits for the title of the opened screen.
     */
    private fun open(item: String, title: String, shown: String = item) {
        waitText("我的设备", 20_000)
        compose.onNodeWithText("我的").performClick()
        waitText(shown); click(item); waitText(title)
    }

    /**
     * Text fields in tree order; on the connect-by-code screen, 0 is the device code and 1 is the
     * verify code.
     */
    private fun field(i: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[i]

    /**
     * Only the latest toast counts, so an earlier toast with the same text is not enough once
     * another one has followed.
     */
    private fun toast(text: String, ms: Long = 10_000) = awaitMain(ms) { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Answers the activity-for-result that the preceding click started, with RESULT_OK and the URI
     * as data. It must come after that click, or there is no request to answer.
     */
    private fun pick(uri: Uri) {
        val activity = shadowOf(compose.activity)
        val request = activity.nextStartedActivityForResult
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun png(url: String): Uri = png(URL(url).openStream().readBytes())

    /**
     * The content hash gives different images different URIs, each registered with its own bytes.
     */
    private fun png(bytes: ByteArray): Uri = Uri.parse("content://test/${bytes.contentHashCode()}.png").also {
        shadowOf(compose.activity.contentResolver).registerInputStream(it, bytes.inputStream())
    }

    @Test
    fun devicesListDetailRenameDeleteAndHistory() {
        val device = deviceInHistory()
        click("全部历史设备"); waitText("历史设备 (1)"); waitText(device["device_id"].asString)
        // Back must be pressed on the UI thread; it returns from the history list to the main
        // screen.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        click("设备码: ${device["device_id"].asString}"); waitText("设备详情")
        // Waits by content description, which waitText cannot match because it looks only at text.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("编辑备注")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("编辑备注").performClick(); waitText("修改备注")
        field(0).performTextInput("客厅"); click("保存"); waitText("客厅")
        // The note counts only once the server's history entry carries it.
        assertEquals("客厅", api("device/history/list", token)["list"].asJsonArray[0].asJsonObject["device_note"].asString)
        click("删除"); click("确认删除"); waitText("暂无历史设备")
        assertEquals(0, api("device/history/list", token)["count"].asInt)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // the detail's connect button sits low
    fun connectFromADetailWhoseRecordIsGoneSaysWhy() {
        val device = deviceInHistory()
        click("设备码: ${device["device_id"].asString}"); waitText("发起连接")
        // Deletes the only history entry on the server while the detail is still open.
        api("device/history/del", token, "id" to api("device/history/list", token)["list"].asJsonArray[0].asJsonObject["id"].asString) // removed elsewhere meanwhile
        click("发起连接"); toast("历史记录不存在")
    }

    @Test
    fun connectByCodeRefusesEmptyVerifyCodeThenConnects() {
        val device = otherDevice()
        waitText("我的设备", 20_000)
        click("输入设备码连接"); waitText("立即连接")
        field(0).performTextInput(device["device_id"].asString)
        // Only the device code has been typed, so the connect must not reach the server; the
        // history count stays 0.
        click("立即连接"); compose.waitForIdle()
        assertEquals(0, api("device/history/list", token)["count"].asInt)
        field(1).performTextInput(device["verify_code"].asString)
        click("立即连接"); waitText("正在准备共享环境")
        assertEquals(1, api("device/history/list", token)["count"].asInt)
    }

    @Test
    fun connectBeyondTheFreeConnectsPromptsMembership() {
        // Five connections are used up through the server, so the sixth, made through the UI, is
        // refused.
        repeat(5) { otherDevice().let { api("device/code/connect", token, "device_id" to it["device_id"].asString, "verify_code" to it["verify_code"].asString) } }
        val device = otherDevice()
        waitText("我的设备", 20_000)
        click("输入设备码连接"); waitText("立即连接")
        field(0).performTextInput(device["device_id"].asString); field(1).performTextInput(device["verify_code"].asString)
        click("立即连接"); waitText("今日免费连接次数已用完")
        click("去开通"); waitText("季度会员")
    }

    @Test
    fun remoteTabShowsThisDevicesCodesRefreshesAndSharesTheQr() {
        waitText("我的设备", 20_000); click("远程")
        // Every call re-reads this device's current codes from the server.
        fun mine() = api("device/get_info", token, "app_device_name" to Build.MODEL) // this device, codes kept
        waitText("设备码: ${mine()["device_id"].asString}"); waitText("验证码: ${mine()["verify_code"].asString}")
        val before = mine()["verify_code"].asString
        compose.onNodeWithContentDescription("刷新").performClick()
        // The verify code must first change on the server; 389 then waits for the screen to show
        // the new code.
        compose.waitUntil(10_000) { mine()["verify_code"].asString != before }
        waitText("验证码: ${mine()["verify_code"].asString}")
        compose.onNodeWithText(" 微信好友").performScrollTo().performClick()
        toast("请先安装微信") // the QR image was downloaded and handed to ShareUtils
    }

    @Test
    fun qrScannerDecodesPickedImageAndConnects() {
        val device = otherDevice()
        waitText("我的设备", 20_000)
        compose.onNodeWithContentDescription("扫一扫").performClick(); click("从相册选择二维码")
        // The other device's QR image from the server is what the scanner decodes; the history
        // then shows its device id.
        pick(png(device["qr_code_url"].asString)); waitText("正在准备共享环境")
        assertEquals(device["device_id"].asString, api("device/history/list", token)["list"].asJsonArray[0].asJsonObject["device_id"].asString)
    }

    @Test
    fun sharedDeviceQrIsScannedAndConnects() {
        val device = otherDevice()
        // The same qrBitmap the app draws, encoded as a lossless PNG at 400 pixels.
        val shared = ByteArrayOutputStream().also { qrBitmap(device["device_id"].asString, 400).compress(Bitmap.CompressFormat.PNG, 100, it) } // the image the device detail shares
        waitText("我的设备", 20_000)
        compose.onNodeWithContentDescription("扫一扫").performClick(); click("从相册选择二维码")
        pick(png(shared.toByteArray())); waitText("正在准备共享环境")
        assertEquals(device["device_id"].asString, api("device/history/list", token)["list"].asJsonArray[0].asJsonObject["device_id"].asString)
    }

    @Test
    @Config(qualifiers = "h640dp") // the submit button stays on screen below a picked image
    fun feedbackRefusesEmptyContentThenIsStoredWithImageAndListed() {
        open("意见反馈", "反馈记录")
        click("提交"); toast("反馈内容不能为空")
        field(0).performTextInput("连接很稳定")
        // Any PNG will do; this account's own QR image is picked, and the counter shows one of
        // nine images.
        click("添加图片"); pick(png(api("device/get_info", token)["qr_code_url"].asString)); waitText("图片 (1/9)")
        click("提交"); toast("反馈已提交，感谢您的支持！")
        // The newest feedback entry must carry the typed content and exactly one image.
        val stored = api("guest_book_list", token)["list"].asJsonArray[0].asJsonObject
        assertEquals("连接很稳定", stored["content"].asString)
        assertEquals(1, stored["imgs"].asJsonArray.size())
        click("反馈记录"); waitText("连接很稳定")
    }

    @Test
    fun inviteFriendPosterIsSaved() {
        open("邀请好友", "保存到相册", shown = "普通用户") // the stored profile, whose poster link the screen reads once
        // Each polling round taps again until the latest toast reports the save.
        awaitMain(20_000) { click("保存到相册"); ShadowToast.getTextOfLatestToast() == "图片已保存到相册" } // once the poster is downloaded
        // generateSequence stops at the first null, after the cursor's last row.
        val names = compose.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertTrue("gallery: $names", names.any { it.matches(Regex("invite_poster_\\d+\\.jpg")) })
    }

    @Test
    fun gameRowOpensItsPageWithTheToken() {
        // The game page URL comes from the server's user info and must load with the token sent as
        // a header.
        val url = api("user_id_info", token)["jwwm_url"].asString
        open("抓娃娃", "抓娃娃")
        awaitMain { compose.activity.window.decorView.webViews().any { shadowOf(it).lastLoadedUrl == url && shadowOf(it).lastAdditionalHttpHeaders == mapOf("token" to token) } }
    }

    @Test
    fun vipOrderIsHandedToAlipayAndStaysUnpaid() {
        open("开通会员", "季度会员")
        click("季度会员"); compose.onNodeWithText("立即开通").performScrollTo().performClick()
        toast("支付失败", 30_000) // the Alipay SDK's answer (no Alipay here), shown by AliPayManager
        // The order stays unpaid: the server still reports is_vip as 0.
        assertEquals(0, api("user_id_info", token)["is_vip"].asInt)
    }

    @Test
    fun checkInOnceADay() {
        open("每日签到", "立即签到")
        click("立即签到"); waitText("今日已签到")
        // The server must record the check-in as well, not only the screen.
        assertEquals(1, api("user_sign/info", token)["is_sign"].asInt)
    }

    @Test
    fun checkInRefusedShowsWhyAndRetryReloads() {
        open("每日签到", "立即签到")
        api("user_sign/add", token) // checked in elsewhere meanwhile, so the server refuses this one
        click("立即签到"); waitText("今天已经签到过了")
        // Retry reloads from the server, which already holds the check-in made through api().
        click("重试"); waitText("今日已签到")
    }
}
