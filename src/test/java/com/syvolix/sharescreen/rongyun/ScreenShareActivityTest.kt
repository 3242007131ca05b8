package com.syvolix.sharescreen.rongyun

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.rongcloud.rtc.api.RCRTCEngine
import cn.rongcloud.rtc.api.RCRTCRoom
import cn.rongcloud.rtc.api.stream.RCRTCVideoView
import com.zaldalor.aagxsjpcall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ScreenShareActivityTest {

    /** Opens ScreenShareActivity the way the app does and runs what it posted. */
    private fun open(roomId: String, autoStartShare: Boolean, joined: Boolean = true): ScreenShareActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScreenShareActivity.startActivity(host, roomId, autoStartShare)
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(ScreenShareActivity::class.java, intent)
        if (!joined) return controller.create().start().resume().get() // visible() would run the posted join
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun ScreenShareActivity.showsRemoteScreen(): Boolean {
        val screen = requireViewById<FrameLayout>(R.id.fl_remote_screen_share_container)
        return screen.childCount == 1 && screen.getChildAt(0) is RCRTCVideoView &&
            requireViewById<View>(R.id.ll_waiting_view).visibility == View.GONE
    }

    /** Private state of the activity or of the RTC stand-in (the stand-in has no getters for it). */
    private fun Any.state(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun ScreenShareActivity.click(id: Int) {
        requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The open prompt's button; the end-session and keep-alive prompts share the ids. */
    private fun promptButton(id: Int): View = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(id)!!

    private fun wait(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun sharersControlsSwitchTheEngineAndHangingUpEndsBothSides() {
        val viewer = open("4721", autoStartShare = false)
        val sharer = open("4721", autoStartShare = true)
        val engine = RCRTCEngine.getInstance()
        val mic = engine.defaultAudioStream
        val screen = engine.screenShareVideoStream
        assertEquals(true, mic.state("microphoneDisabled"))
        assertEquals(true, screen.state("capturingAudio")) // system audio starts with the share

        sharer.click(R.id.control_mic_layout)
        assertEquals(false, mic.state("microphoneDisabled"))
        sharer.click(R.id.control_mic_layout)
        assertEquals(true, mic.state("microphoneDisabled"))
        sharer.click(R.id.control_speaker_layout)
        assertEquals(false, engine.state("speakerEnabled"))
        sharer.click(R.id.control_system_audio_layout)
        assertEquals(false, screen.state("capturingAudio"))
        sharer.click(R.id.control_system_audio_layout)
        assertEquals(true, screen.state("capturingAudio"))

        // Hang up: cancel keeps the session, confirm stops the share and leaves the room
        val room = sharer.state("room") as RCRTCRoom
        sharer.click(R.id.control_action_layout)
        promptButton(R.id.btn_dialog_dismiss).performClick()
        assertFalse(sharer.isFinishing)
        sharer.click(R.id.control_action_layout)
        promptButton(R.id.btn_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sharer.isFinishing)
        assertNull(room.localUser)
        assertEquals(false, screen.state("capturingScreen"))
        assertNull(engine.screenShareVideoStream) // engine released

        // The viewer sees the share unpublished, then the sharer leave, and ends too
        assertEquals("对方已停止共享", viewer.requireViewById<TextView>(R.id.tv_waiting_status).text.toString())
        assertEquals(0, viewer.requireViewById<FrameLayout>(R.id.fl_remote_screen_share_container).childCount)
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun endingTheSessionWhileTheJoinIsUnderwayLeavesTheRoomOnceJoined() {
        val sharer = open("4741", autoStartShare = true, joined = false)
        sharer.onBackPressedDispatcher.onBackPressed()
        promptButton(R.id.btn_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the join lands after the activity has finished
        assertTrue(sharer.isFinishing)
        assertNull(sharer.state("room"))
        assertNull(RCRTCEngine.getInstance().screenShareVideoStream) // engine released, nothing shared
    }

    @Test
    fun viewerWhoDoesNotAnswerTheKeepAlivePromptLeavesTheRoom() {
        open("4731", autoStartShare = true)
        val viewer = open("4731", autoStartShare = false)
        val room = viewer.state("room") as RCRTCRoom

        // After 10 minutes of viewing the prompt asks; continuing closes it and waits 10 minutes more
        wait(Duration.ofMinutes(10))
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        promptButton(R.id.btn_dialog_confirm).performClick()
        assertFalse(prompt.isShowing)
        wait(Duration.ofMinutes(9))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Unanswered, the 60 s countdown leaves the room
        wait(Duration.ofSeconds(61))
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again !== prompt && again.isShowing)
        wait(Duration.ofSeconds(60))
        assertTrue(viewer.isFinishing)
        assertNull(room.localUser)
    }

    @Test
    fun sharersScreenStreamReachesViewersInTheSameRoom() {
        // One viewer is in the room before the share starts (published event), one comes later (existing streams)
        val early = open("4711", autoStartShare = false)
        val sharer = open("4711", autoStartShare = true)
        assertEquals(View.VISIBLE, sharer.requireViewById<View>(R.id.ll_bottom_controls).visibility)
        assertEquals("挂断", sharer.requireViewById<TextView>(R.id.tv_action_label).text.toString())
        val late = open("4711", autoStartShare = false)
        assertTrue(early.showsRemoteScreen())
        assertTrue(late.showsRemoteScreen())
    }
}
