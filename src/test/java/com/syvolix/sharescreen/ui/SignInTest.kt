package com.syvolix.sharescreen.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import appserver.AppServer
import appserver.Refused
import com.google.gson.JsonObject
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.TestServer
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.ui.screen.AliyunCaptchaJsInterface
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each way in and out of an account, from its screen to its end, against the server replacement. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen: at Robolectric's default, buttons overlap
class SignInTest {
    companion object {
        /** Before MyApplication is created, since its injected managers build the Retrofits. */
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.start() }
    }

    @get:Rule
    val ui = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = UserPreferencesRepository(app) // the one DataStore of the process
    private lateinit var server: AppServer
    private lateinit var activity: ActivityScenario<MainActivity>

    /** Starts the app logged out with the privacy agreement given (the splash's own path is tested elsewhere). */
    private fun launch(sim: String = "", intent: Intent = Intent(app, MainActivity::class.java)) {
        server = TestServer.start(simMobile = sim)
        runBlocking { prefs.clearUserLoginInfo(); prefs.setHasAgreedToPrivacy() }
        if (::activity.isInitialized) activity.close() // the restarted app's task replaces the old one
        activity = ActivityScenario.launch(intent)
        ui.waitUntil(20_000) { shows("本机号码一键登录") || shows("我的") } // login or, after one-click, main
    }

    /**
     * Closing runs the main looper until the activity is gone. Robolectric drops every queued message after a test,
     * and a dropped message of Compose's AndroidUiDispatcher.Main (one per JVM) leaves it never dispatching again:
     * the snapshot changes it would apply then keep every later test's waitForIdle busy.
     */
    @After
    fun close() = activity.close()

    private fun shows(text: String) = ui.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun await(text: String) = awaitMain { shows(text) }

    private fun click(text: String) {
        await(text)
        ui.waitForIdle() // a tap during a screen transition may land on the screen going away
        ui.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    }
    private fun type(placeholder: String, value: String) = await(placeholder).let { ui.onNodeWithText(placeholder).performTextInput(value) }
    private fun token() = runBlocking { prefs.userTokenFlow.first() }
    private fun awaitToast(text: String) = awaitMain { ShadowToast.showedToast(text) }
    private fun awaitMain(done: () -> Boolean) = ui.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /**
     * Plays the captcha page (a WebView runs no JavaScript here): its button sends the app's bridge
     * what index.html sends, the app answers the page's callback, which closes the page. Answers the SMS code.
     */
    private fun passCaptcha(mobile: String, type: String): String {
        var page: WebView? = null
        awaitMain { page = ShadowDialog.getLatestDialog()?.window?.decorView?.webViews()?.firstOrNull(); page != null }
        assertEquals("file:///android_asset/index.html", shadowOf(page).lastLoadedUrl)
        val bridge = shadowOf(page).getJavascriptInterface("testInterface") as AliyunCaptchaJsInterface
        bridge.getVerifyResult("""{"data":"{\"certifyId\":\"t1\"}","callback":"onCaptchaResult"}""")
        awaitMain { shadowOf(page).lastEvaluatedJavascript != null }
        assertEquals("""javascript:onCaptchaResult('{\"captchaResult\":true,\"bizResult\":true}')""", shadowOf(page).lastEvaluatedJavascript)
        bridge.closeWebView()
        return server.lastSmsCode(mobile, type)!!
    }

    /** Logged in: the main screen shows, the login is stored and the IM is connected. */
    private fun assertLoggedIn() {
        await("我的")
        assertNotNull(token())
        assertEquals(ConnectionStatus.CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
    }

    /** ForceLogout: stored login cleared, the app restarted; the new start goes splash -> login. */
    private fun assertBackAtLogin() {
        var restart: Intent? = null
        awaitMain { restart = shadowOf(app).nextStartedActivity; restart != null } // the handler runs on the main looper
        assertEquals(null, token())
        assertEquals(MainActivity::class.java.name, restart!!.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart!!.flags)
        launch(intent = restart!!)
        await("本机号码一键登录")
    }

    private fun oneClickIn(sim: String): String {
        launch(sim)
        assertLoggedIn()
        return token()!!
    }

    @Test
    fun oneClickLoginStartsByItself() {
        oneClickIn("13800000001")
    }

    @Test
    fun oneClickLoginByButton() {
        launch()
        awaitToast("一键登录失败，请开启注册卡数据流量，或者切换其他登录方式") // the automatic try finds no SIM
        System.setProperty("sharescreen.simMobile", "13800000002")
        click("本机号码一键登录")
        assertLoggedIn()
    }

    @Test
    fun smsCodeLogin() {
        launch()
        type("请输入手机号码", "13900000001")
        click("获取验证码")
        type("请输入验证码", passCaptcha("13900000001", "login"))
        ui.onNodeWithContentDescription("Checkbox").performClick()
        click("登录")
        assertLoggedIn()
    }

    @Test
    fun loginRefusesWithoutAgreementAndWrongCode() {
        launch()
        type("请输入手机号码", "13900000002")
        click("获取验证码")
        val code = passCaptcha("13900000002", "login")
        type("请输入验证码", if (code == "000000") "111111" else "000000")
        ui.onNodeWithText("登录").assertIsNotEnabled()
        ui.onNodeWithContentDescription("Checkbox").performClick()
        click("登录")
        awaitToast("验证码错误或已失效")
        assertEquals(null, token())
        await("验证码登录")
    }

    @Test
    fun register() {
        launch()
        click("密码登录")
        click("注册账号")
        type("请输入手机号码", "13900000003")
        type("请输入密码 (6-30位)", "secret1")
        click("获取验证码")
        type("请输入验证码", passCaptcha("13900000003", "reg"))
        click("注册并登录")
        assertLoggedIn()
    }

    @Test
    fun resetPasswordThenPasswordLogin() {
        launch()
        server.state.call("user/um_onekey/login", JsonObject().apply { addProperty("um_token", "onekey:13900000005") }, null) // no password yet
        click("密码登录")
        click("忘记密码?")
        type("请输入手机号码", "13900000005")
        type("请输入新密码 (6-30位)", "newpass1")
        click("获取验证码")
        type("请输入验证码", passCaptcha("13900000005", "reset_pwd"))
        click("修改密码")
        awaitToast("密码重置成功！")
        type("请输入手机号码", "13900000005") // back on password login
        type("请输入密码", "newpass1")
        click("登录")
        assertLoggedIn()
    }

    @Test
    fun deleteAccount() {
        val token = oneClickIn("13800000004")
        click("我的")
        click("更多设置")
        click("删除")
        click("立即注销")
        assertBackAtLogin()
        assertEquals(8001, assertThrows(Refused::class.java) { server.state.call("user_id_info", JsonObject(), token) }.code)
    }

    @Test
    fun loginRefusesEmptyMobile() {
        launch()
        click("获取验证码") // an empty mobile gets no captcha
        awaitToast("请输入有效的手机号码")
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun registerRefusesPasswordOutside6To30() {
        launch()
        click("密码登录")
        click("注册账号")
        type("请输入手机号码", "13900000004")
        type("请输入验证码", "123456")
        type("请输入密码 (6-30位)", "12345")
        click("注册并登录")
        awaitToast("密码长度必须在6-30位之间")
        ui.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).performTextReplacement("6".repeat(31))
        ShadowToast.reset()
        click("注册并登录")
        awaitToast("密码长度必须在6-30位之间")
    }

    @Test
    fun logout() {
        oneClickIn("13800000003")
        click("我的")
        click("更多设置")
        click("退出")
        click("确认退出")
        assertBackAtLogin()
    }

    @Test
    fun tokenRefusedWith8001LogsOut() {
        val token = oneClickIn("13800000005")
        server.state.call("user/del", JsonObject(), token) // the server drops the account behind the app's back
        click("远程") // this device's info call gets 8001
        assertBackAtLogin()
    }

    @Test
    fun aboutUsAndAgreementPages() {
        oneClickIn("13800000006")
        val headers = mapOf("token" to token()) // a signed-in user's pages go with the token
        /** webview_screen: the title in its bar (the only one with a back arrow "Back") and the page loaded. */
        fun assertPage(title: String, url: String) {
            ui.waitUntil(20_000) {
                var loaded = false
                activity.onActivity { a -> loaded = a.window.decorView.webViews().any { shadowOf(it).lastLoadedUrl == url && shadowOf(it).lastAdditionalHttpHeaders == headers } }
                loaded
            }
            await(title)
            ui.onNodeWithContentDescription("Back").performClick()
        }
        click("我的")
        click("关于我们")
        click("隐私政策")
        assertPage("隐私政策", "https://appapi.example/html_article/101/269.html")
        ui.onNodeWithContentDescription("返回").performClick()
        click("更多设置")
        click("会员协议")
        assertPage("会员协议", "https://appapi.example/html_article/101/272.html")
    }
}

/** The WebViews in this view's tree. */
internal fun View.webViews(): List<WebView> =
    if (this is WebView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.webViews() }?.toList().orEmpty()
