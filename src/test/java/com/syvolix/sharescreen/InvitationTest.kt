/*
 * Runs the screen-share invitation handshake end to end. The app side is MainActivity under
 * Robolectric. The peer is played by HTTP calls to the test server's IM relay: im/send to send and
 * im/poll to read. Plain text messages carry the protocol: INVITE_SHARE_SCREEN:roomId=…, then
 * ACCEPT, REJECT or CANCEL. The tests assert on the overlay buttons, the view model's
 * invitationEvent and the ScreenShareActivity intent that follows. Because the relay runs on real
 * time, await pumps the main looper and compose between real sleeps.
 */
package com.syvolix.sharescreen

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.RongConnectionStatus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import com.syvolix.sharescreen.ui.model.RongCloudViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import com.syvolix.sharescreen.TestServer.account
import com.syvolix.sharescreen.TestServer.api
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The invitation over the IM between the app (MainActivity with its Hilt graph) and a peer speaking
 * to the server replacement's IM relay; both are accounts on the server replacement. Named in order:
 * the sharer side connects the app's IM itself, before the viewer side starts from the stored login.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen: the device detail's connect button sits low
class InvitationTest {
    /**
     * Empty rule because ActivityScenario launches the activity itself; the rule only finds nodes
     * and drives the compose clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Companion state outlives the per-method test instances JUnit creates, so every test uses the
     * same two accounts.
     */
    companion object {
        // Before the first test's application is created, which builds the Retrofits
        @JvmStatic @BeforeClass fun settings() { TestServer.start() }

        // The IM token sits in the login answer's rytoken_info object.
        private fun im(login: JsonObject) = login["rytoken_info"].asJsonObject["token"].asString

        // One IM user for the app in this class (RongCloudManager keeps a live connection), and the peer
        private val appLogin by lazy { account() }
        // Lazy, so each account is created on first use, after settings() has started the server.
        private val peerLogin by lazy { account() }
        // The app user's IM id: the target of every peer message, and the sender filter when
        // polling.
        private val me by lazy { appLogin["rytoken_info"].asJsonObject["id"].asString }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val http = OkHttpClient()
    /**
     * Set again in setUp for each test instance.
     */
    private lateinit var peerToken: String

    /**
     * POSTs JSON to the base URL that TestServer.start put in the system property, and parses the
     * reply; a missing body throws.
     */
    private fun relay(path: String, body: JsonObject): JsonObject {
        val request = Request.Builder().url(System.getProperty("sharescreen.baseUrl") + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * RC:TxtMsg marks a plain text message; its content is the protocol string.
     */
    private fun peerSends(text: String) = relay("im/send", JsonObject().apply {
        addProperty("token", peerToken); addProperty("target_id", me); addProperty("content", text); addProperty("object_name", "RC:TxtMsg")
    })

    /** Lets the app's main thread and compose run while real time passes, until [done] holds. */
    private fun <T> await(done: () -> T?): T {
        // 250 rounds with a 20 ms sleep each give at least about 5 s of real time before giving
        // up.
        repeat(250) {
            // Runs main-looper tasks queued so far, such as IM callbacks posted from other
            // threads.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            // The first non-null result ends the wait and becomes the return value.
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Waits until the peer receives a text starting with [text] from the app; answers the whole text. */
    private fun peerReceives(text: String): String = await {
        // timeout_ms=50 keeps each poll short, so one await round stays brief.
        val r = Request.Builder().url(System.getProperty("sharescreen.baseUrl") + "im/poll?token=$peerToken&timeout_ms=50").build()
        // Keeps only messages from the app user whose content starts with the prefix. The full
        // content is returned so callers can cut out the roomId.
        http.newCall(r).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }["data"].asJsonArray
            .map { it.asJsonObject }
            .firstOrNull { it["sender_id"].asString == me && it["content"].asString.startsWith(text) }?.get("content")?.asString
    }

    /**
     * Connects a fresh RongCloudManager with the given IM token and returns its first status.
     */
    private fun connect(token: String): RongConnectionStatus {
        var status: RongConnectionStatus? = null
        // Unconfined starts collecting on this thread. first() keeps only the first status, which
        // await then waits for.
        CoroutineScope(Dispatchers.Unconfined).launch { status = RongCloudManager().connect(token).first() }
        return await { status }
    }

    /** MainActivity with the app user signed in before it starts (privacy agreed, login stored). */
    private fun launchSignedIn(): ActivityScenario<MainActivity> {
        // Privacy consent and login are written before launch so MainActivity starts signed in;
        // name and avatar stay blank.
        runBlocking { UserPreferencesRepository(app).run { setHasAgreedToPrivacy(); saveUserLoginInfo(appLogin["token"].asString, me, "", "", im(appLogin)) } }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Waits up to 20 s of real time for any node showing the text.
     */
    private fun waitText(text: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun startedShare(): Intent = await {
        // nextStartedActivity removes recorded intents one at a time and gives null when none are
        // left. Intents for other activities are thrown away during the search.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ScreenShareActivity::class.java.name }
    }

    @Before
    fun setUp() {
        // Sets the app's system properties again for each test, after other classes may have
        // cleared them.
        TestServer.start()
        // Granted up front so accepting needs no prompt; test b denies them later to reach the
        // rejection path.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        peerToken = im(peerLogin)
    }

    @Test
    fun b_sharerSide_inviteRaisesOverlay_cancelClears_acceptOpensSharing_rejectAnswers() {
        // The sharer side connects the app's IM user itself before the activity starts.
        assertEquals(RongConnectionStatus.Success, connect(im(appLogin)))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Reads the current invitationEvent through the activity's ViewModelProvider; null means
        // no invitation is pending.
        fun invitation() = scenario.let { var vm: RongCloudViewModel? = null; it.onActivity { a -> vm = androidx.lifecycle.ViewModelProvider(a)[RongCloudViewModel::class.java] }; vm!!.invitationEvent.value }

        peerSends("INVITE_SHARE_SCREEN:roomId=r1")
        // The 接受 button showing up means the overlay was raised.
        await { compose.onAllNodes(hasText("接受")).fetchSemanticsNodes().firstOrNull() }
        assertEquals("r1", invitation()!!.roomId)
        peerSends("CANCEL_SHARE_SCREEN")
        // Maps "no invitation" to a non-null Unit so await can end on it.
        await { if (invitation() == null) Unit else null }

        peerSends("INVITE_SHARE_SCREEN:roomId=r2")
        await { invitation() }
        compose.onNodeWithText("接受").performClick()
        // Accepting answers with the same room id, and the sharer intent has auto-start set to
        // true.
        peerReceives("ACCEPT_SHARE_SCREEN:roomId=r2")
        val share = startedShare()
        assertEquals("r2", share.getStringExtra("KEY_ROOM_ID"))
        assertEquals(true, share.getBooleanExtra("KEY_AUTO_START_SHARE", false))

        peerSends("INVITE_SHARE_SCREEN:roomId=r3")
        await { invitation() }
        compose.onNodeWithText("拒绝").performClick()
        peerReceives("REJECT_SHARE_SCREEN")
        assertNull(invitation())
        // Denied permissions answer REJECT too, once the guidance dialog is closed
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        peerSends("INVITE_SHARE_SCREEN:roomId=r4")
        await { invitation() }
        compose.onNodeWithText("接受").performClick()
        // Robolectric shows no system permission dialog, so the last request is answered as if the
        // user denied every permission asked.
        scenario.onActivity { a ->
            val asked = shadowOf(a).lastRequestedPermission
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        // Closing the guidance dialog with 取消 is what sends REJECT and clears the invitation.
        compose.onNodeWithText("取消").performClick()
        peerReceives("REJECT_SHARE_SCREEN")
        assertNull(invitation())
        scenario.close()
    }

    @Test
    fun c_viewerSide_fromDeviceDetail_acceptOpensViewer_rejectPops_timeoutCancels() {
        // The peer's device is in the app user's history; the app user is signed in before the activity starts
        val device = api("device/get_info", peerLogin["token"].asString, "app_device_name" to "Peer")
        api("device/code/connect", appLogin["token"].asString, "device_id" to device["device_id"].asString, "verify_code" to device["verify_code"].asString)
        val scenario = launchSignedIn()
        // Taps 发起连接 and returns the room id the app created, read from the INVITE the peer
        // receives.
        fun invite(): String {
            waitText("发起连接"); compose.onNodeWithText("发起连接").performClick()
            return peerReceives("INVITE_SHARE_SCREEN:roomId=").substringAfter("roomId=")
        }
        waitText("刷新"); compose.onNodeWithText("刷新").performClick()
        waitText("设备码: ${device["device_id"].asString}"); compose.onNodeWithText("设备码: ${device["device_id"].asString}").performClick()

        val room = invite()
        peerSends("ACCEPT_SHARE_SCREEN:roomId=$room")
        val viewer = startedShare()
        assertEquals(room, viewer.getStringExtra("KEY_ROOM_ID"))
        // On the viewer side auto-start is false, unlike the sharer intent in test b.
        assertEquals(false, viewer.getBooleanExtra("KEY_AUTO_START_SHARE", true))
        // The viewer route pops back to the main screen
        waitText("设备码: ${device["device_id"].asString}"); compose.onNodeWithText("设备码: ${device["device_id"].asString}").performClick()

        invite()
        peerSends("REJECT_SHARE_SCREEN")
        waitText("发起连接")

        invite()
        // At 29 s of compose clock the waiting text is still shown; after 1 s more the app sends
        // CANCEL. So the timeout lies between 29 and 30 s.
        compose.mainClock.advanceTimeBy(29_000)
        compose.onNodeWithText("等待对方接受共享...").assertExists()
        compose.mainClock.advanceTimeBy(1_000)
        peerReceives("CANCEL_SHARE_SCREEN")
        waitText("发起连接")

        // Cancel tapped twice, before the cancel message is out: one cancel, one step back to the detail
        invite()
        // Two taps 200 ms of event time apart, before the first cancel has been delivered.
        compose.onNodeWithText("取消").performTouchInput { click(); advanceEventTime(200); click() }
        peerReceives("CANCEL_SHARE_SCREEN")
        // Lets any extra back-navigation run before the check; 发起连接 still being shown proves only
        // one step back.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.onNodeWithText("发起连接").assertExists()
        scenario.close()
    }

    @Test
    fun d_imLoginTestScreen_inviteUnansweredFor30sIsCancelled() {
        val scenario = launchSignedIn()
        waitText("我的设备"); compose.onNodeWithText("我的").performClick()
        waitText("融云登录测试"); compose.onNodeWithText("融云登录测试").performScrollTo().performClick()
        // The first text field takes the app user's own IM id to log in; after login, the next
        // field takes the peer's id.
        compose.onNode(hasSetTextAction()).performTextInput(me); compose.onNodeWithText("登录").performClick()
        waitText("发送邀请")
        compose.onNode(hasSetTextAction()).performTextInput(peerLogin["rytoken_info"].asJsonObject["id"].asString)
        compose.onNodeWithText("发送邀请").performClick()
        peerReceives("INVITE_SHARE_SCREEN:roomId=")
        waitText("取消邀请")
        // An unanswered invitation must be cancelled after 30 s of compose clock.
        compose.mainClock.advanceTimeBy(30_000)
        peerReceives("CANCEL_SHARE_SCREEN") // the invitee's dialog closes
        scenario.close()
    }
}
