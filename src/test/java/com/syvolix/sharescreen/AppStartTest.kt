package com.syvolix.sharescreen

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.umeng.commonsdk.UMConfigure
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"): the server replacement, then MyApplication and MainActivity
 * from the manifest. Each screen reached is saved as target/screenshots/<n>.png and its texts printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, not Robolectric's 320x470 default
class AppStartTest {
    companion object {
        /** Before MyApplication is created, since its injected managers build the Retrofits. */
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.start() }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newUserAgreesAndLandsOnLoginAndStoredLoginLandsOnMain() {
        val server = TestServer.start()

        // A new user: splash with the privacy text, agree, login screen
        var scenario = ActivityScenario.launch(MainActivity::class.java)
        show(scenario, "1-splash", "用户协议与隐私政策")
        compose.onNode(hasText("同意")).performClick()
        show(scenario, "2-login", "验证码登录")
        assertTrue("UMeng analytics started after 同意", UMConfigure.isInit)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        scenario.close()

        // A user the server knows, its login stored as a login stores it: main screen
        val login = server.state.call("user/um_onekey/login", JsonObject().apply { addProperty("um_token", "onekey:13900000001") }, null).asJsonObject
        val im = login.getAsJsonObject("rytoken_info")
        runBlocking {
            activity.userPrefsRepository.saveUserLoginInfo(login["token"].asString, im["id"].asString, "", "", im["token"].asString)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        show(scenario, "3-main", "我的")
        val app = activity.application as MyApplication
        compose.waitUntil(10_000) { app.appConfigManager.configState.value != null } // the fetched config reaches configState's observers
        scenario.close()
    }

    /** Waits until [text] shows, saves the window as a PNG and prints the texts on screen. */
    private fun show(scenario: ActivityScenario<MainActivity>, name: String, text: String) {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        scenario.onActivity { a -> out.outputStream().use { a.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        println("[screen] $name (${out.path}): " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString(" | "))
    }
}
