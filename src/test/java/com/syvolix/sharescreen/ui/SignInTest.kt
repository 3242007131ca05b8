package com.syvolix.sharescreen.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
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
import com.google.gson.JsonObject
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.TestServer
import com.syvolix.sharescreen.data.UserPreferencesRepository
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        activity = ActivityScenario.launch(intent)
        ui.waitUntil(20_000) { shows("本机号码一键登录") || shows("我的") } // login or, after one-click, main
    }

    private fun shows(text: String) = ui.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun await(text: String) = ui.waitUntil(20_000) { shows(text) }

    private fun click(text: String) {
        await(text)
        ui.waitForIdle() // a tap during a screen transition may land on the screen going away
        ui.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    }
    private fun type(placeholder: String, value: String) = await(placeholder).let { ui.onNodeWithText(placeholder).performTextInput(value) }
    private fun token() = runBlocking { prefs.userTokenFlow.first() }
    private fun awaitToast(text: String) = ui.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == text }

    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.webViews() }?.toList().orEmpty()

    /** Logged in: the main screen shows, the login is stored and the IM is connected. */
    private fun assertLoggedIn() {
        await("我的")
        assertNotNull(token())
        assertEquals(ConnectionStatus.CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
    }

    /** ForceLogout: stored login cleared, the app restarted; the new start goes splash -> login. */
    private fun assertBackAtLogin() {
        var restart: Intent? = null
        ui.waitUntil(20_000) { // the handler runs on the main looper
            shadowOf(Looper.getMainLooper()).idle()
            restart = shadowOf(app).nextStartedActivity
            restart != null
        }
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
        /** webview_screen: the title in its bar (the only one with a back arrow "Back") and the page loaded. */
        fun assertPage(title: String, url: String) {
            ui.waitUntil(20_000) {
                var loaded = false
                activity.onActivity { a -> loaded = a.window.decorView.webViews().any { shadowOf(it).lastLoadedUrl == url } }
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
