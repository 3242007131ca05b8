package com.syvolix.sharescreen

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.RongConnectionStatus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.rongyun.ScreenShareActivity
import com.syvolix.sharescreen.ui.model.RongCloudViewModel
import com.syvolix.sharescreen.ui.screen.AppScreens
import io.rong.imlib.RongIMClient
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
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The invitation over the IM between the app (MainActivity with its Hilt graph) and a peer speaking
 * to the server replacement's IM relay. Named in order: the refusal runs while the app's IM is not yet connected.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class InvitationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        // One IM user for the app in this class: RongCloudManager keeps a live connection
        private val id = System.nanoTime().toString(36)
        private val me = "app-$id"
        private val peer = "peer-$id"
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val http = OkHttpClient()
    private lateinit var peerToken: String

    private fun relay(path: String, body: JsonObject): JsonObject {
        val request = Request.Builder().url(System.getProperty("sharescreen.baseUrl") + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun imToken(userId: String) =
        relay("im/token", JsonObject().apply { addProperty("user_id", userId) })["data"].asJsonObject["token"].asString

    private fun peerSends(text: String) = relay("im/send", JsonObject().apply {
        addProperty("token", peerToken); addProperty("target_id", me); addProperty("content", text); addProperty("object_name", "RC:TxtMsg")
    })

    /** Lets the app's main thread and compose run while real time passes, until [done] holds. */
    private fun <T> await(done: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Waits until the peer receives [text] from the app. */
    private fun peerReceives(text: String) = await {
        val r = Request.Builder().url(System.getProperty("sharescreen.baseUrl") + "im/poll?token=$peerToken&timeout_ms=50").build()
        http.newCall(r).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }["data"].asJsonArray
            .map { it.asJsonObject }.firstOrNull { it["sender_id"].asString == me && it["content"].asString == text }
    }

    private fun connect(token: String): RongConnectionStatus {
        var status: RongConnectionStatus? = null
        CoroutineScope(Dispatchers.Unconfined).launch { status = RongCloudManager().connect(token).first() }
        return await { status }
    }

    private fun startedShare(): Intent = await {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ScreenShareActivity::class.java.name }
    }

    @Before
    fun setUp() {
        TestServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        peerToken = imToken(peer)
    }

    @Test
    fun a_connectRefusesAnUnknownToken() {
        val refused = connect("not-a-token") as RongConnectionStatus.Failure
        assertEquals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT, refused.errorCode)
    }

    @Test
    fun b_sharerSide_inviteRaisesOverlay_cancelClears_acceptOpensSharing_rejectAnswers() {
        assertEquals(RongConnectionStatus.Success, connect(imToken(me)))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        fun invitation() = scenario.let { var vm: RongCloudViewModel? = null; it.onActivity { a -> vm = androidx.lifecycle.ViewModelProvider(a)[RongCloudViewModel::class.java] }; vm!!.invitationEvent.value }

        peerSends("INVITE_SHARE_SCREEN:roomId=r1")
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("接受")).fetchSemanticsNodes().firstOrNull() }
        assertEquals("r1", invitation()!!.roomId)
        peerSends("CANCEL_SHARE_SCREEN")
        await { if (invitation() == null) Unit else null }

        peerSends("INVITE_SHARE_SCREEN:roomId=r2")
        await { invitation() }
        compose.onNodeWithText("接受").performClick()
        peerReceives("ACCEPT_SHARE_SCREEN:roomId=r2")
        val share = startedShare()
        assertEquals("r2", share.getStringExtra("KEY_ROOM_ID"))
        assertEquals(true, share.getBooleanExtra("KEY_AUTO_START_SHARE", false))

        peerSends("INVITE_SHARE_SCREEN:roomId=r3")
        await { invitation() }
        compose.onNodeWithText("拒绝").performClick()
        peerReceives("REJECT_SHARE_SCREEN")
        assertNull(invitation())
        scenario.close()
    }

    @Test
    fun c_viewerSide_acceptOpensViewer_rejectPops_timeoutCancels() {
        assertEquals(RongConnectionStatus.Success, connect(imToken(me)))
        runBlocking { UserPreferencesRepository(app).saveUserLoginInfo("", me, "", "", "") }
        lateinit var nav: NavHostController
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { a ->
            // The app's own destinations: the connecting screen and main_graph (with the viewer route)
            a.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    composable("connecting_screen/{ryUid}/{roomId}", listOf(
                        navArgument("ryUid") { type = NavType.StringType }, navArgument("roomId") { type = NavType.StringType })
                    ) { connectingScreen(nav) }
                    navigation(startDestination = AppScreens.HOME_SCREEN, route = "main_graph") { mainGraph(nav) }
                }
            }
        }
        fun invite(room: String) {
            compose.runOnIdle { nav.navigate("connecting_screen/$peer/$room") }
            peerReceives("INVITE_SHARE_SCREEN:roomId=$room")
        }
        fun popped() = await { if (nav.currentDestination?.route == "start") Unit else null }

        invite("room-1")
        peerSends("ACCEPT_SHARE_SCREEN:roomId=room-1")
        val viewer = startedShare()
        assertEquals("room-1", viewer.getStringExtra("KEY_ROOM_ID"))
        assertEquals(false, viewer.getBooleanExtra("KEY_AUTO_START_SHARE", true))
        // (the app's popUpTo(main_screen) takes the connecting screen off; this graph starts elsewhere)
        compose.runOnIdle { nav.popBackStack("start", false) }

        invite("room-2")
        peerSends("REJECT_SHARE_SCREEN")
        popped()

        invite("room-3")
        compose.mainClock.advanceTimeBy(29_000)
        assertEquals("connecting_screen/{ryUid}/{roomId}", nav.currentDestination?.route)
        compose.mainClock.advanceTimeBy(1_000)
        peerReceives("CANCEL_SHARE_SCREEN")
        popped()
        scenario.close()
    }
}
