package com.syvolix.sharescreen.rongyun

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.rongcloud.rtc.api.stream.RCRTCVideoView
import com.zaldalor.aagxsjpcall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ScreenShareActivityTest {

    /** Opens ScreenShareActivity the way the app does and runs what it posted. */
    private fun open(roomId: String, autoStartShare: Boolean): ScreenShareActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScreenShareActivity.startActivity(host, roomId, autoStartShare)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ScreenShareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun ScreenShareActivity.showsRemoteScreen(): Boolean {
        val screen = requireViewById<FrameLayout>(R.id.fl_remote_screen_share_container)
        return screen.childCount == 1 && screen.getChildAt(0) is RCRTCVideoView &&
            requireViewById<View>(R.id.ll_waiting_view).visibility == View.GONE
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

        // Someone in another room sees nothing
        val other = open("4712", autoStartShare = false)
        assertFalse(other.showsRemoteScreen())
        assertEquals("等待对方开始屏幕共享...", other.requireViewById<TextView>(R.id.tv_waiting_status).text.toString())
    }
}
