/*
 * Wraps a real-time communication engine in one app-wide object that joins a room, publishes the
 * microphone, captures and publishes the screen with optional system audio, and follows remote
 * screen-share streams. init must run first, because every Toast reads applicationContext.
 * joinRoom then stores the room and registers roomEventsListener. Callers read the public
 * MutableStateFlow fields for UI state, while the toggle methods and SDK callbacks write them.
 * leaveRoom undoes each step and resets every flow to its starting value, so the object can be
 * reused for the next room.
 */
package com.syvolix.sharescreen.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import cn.rongcloud.rtc.api.RCRTCConfig
import cn.rongcloud.rtc.api.RCRTCEngine
import cn.rongcloud.rtc.api.RCRTCRoom
import cn.rongcloud.rtc.api.RCRTCRemoteUser
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener
import cn.rongcloud.rtc.api.stream.RCRTCInputStream
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream
import cn.rongcloud.rtc.api.stream.RCRTCScreenShareAudioConfig
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig
import cn.rongcloud.rtc.base.RCRTCMediaType
import cn.rongcloud.rtc.base.RCRTCParamsType
import cn.rongcloud.rtc.base.RTCErrorCode

import kotlinx.coroutines.flow.MutableStateFlow

// 日志标签
private const val TAG = "RtcManager"

/**
 * 这是一个单例对象，用于封装所有与RongCloud SDK交互的逻辑。
 * 它通过StateFlow管理RTC状态，并通过回调函数与UI层通信。
 */
object RtcManager {
    // 当前房间
    private var room: RCRTCRoom? = null

    // 使用StateFlow来持有RTC的状态
    val isMicEnabled = MutableStateFlow(false)
    val isSharing = MutableStateFlow(false)
    val isViewingRemote = MutableStateFlow(false)
    val remoteStream = MutableStateFlow<RCRTCInputStream?>(null)
    val isLoading = MutableStateFlow(true)
    /**
     * Holds the last message about the other user leaving or going offline; it is set by
     * roomEventsListener and cleared to null by leaveRoom.
     */
    val events = MutableStateFlow<String?>(null)

    // 系统音频采集与扬声器的当前状态，界面按它们显示开关图标
    val isSystemAudioEnabled = MutableStateFlow(false)
    /**
     * Starts as true because joinRoom turns the speaker on after every successful join.
     */
    val isSpeakerEnabled = MutableStateFlow(true)

    /**
     * Set by init; any toggle or join failure before init throws when it builds a Toast.
     */
    private lateinit var applicationContext: Context
    /**
     * Only joinRoom's callbacks are posted here; the other SDK callbacks write state and show
     * Toasts on whatever thread the SDK calls them on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 初始化SDK
    fun init(context: Context) {
        applicationContext = context.applicationContext
        RCRTCEngine.getInstance().init(
            applicationContext,
            RCRTCConfig.Builder.create().enableHardwareDecoder(true).enableHardwareEncoder(true).build()
        )
    }

    // 加入房间
    fun joinRoom(roomId: String, onJoinFailed: () -> Unit) {
        // Set back to false in both joinRoom callbacks, so the loading state ends whether the join
        // succeeds or fails.
        isLoading.value = true
        RCRTCEngine.getInstance().joinRoom(roomId, object : IRCRTCResultDataCallback<RCRTCRoom>() {
            override fun onSuccess(rcrtcRoom: RCRTCRoom) {
                // Keeps the room assignment, listener registration and stream publishing together
                // on the main thread.
                mainHandler.post {
                    isLoading.value = false // 停止加载
                    room = rcrtcRoom
                    rcrtcRoom.registerRoomListener(roomEventsListener)
                    RCRTCEngine.getInstance().enableSpeaker(true)
                    // The mic stream is published muted to match isMicEnabled being false, so
                    // toggleMic later only flips the disable flag and never republishes.
                    RCRTCEngine.getInstance().defaultAudioStream.setMicrophoneDisable(true)
                    rcrtcRoom.localUser.publishStream(
                        RCRTCEngine.getInstance().defaultAudioStream,
                        object : IRCRTCResultCallback() {
                            override fun onSuccess() { Log.d(TAG, "Publish Mic Stream SUCCESS") }
                            override fun onFailed(errorCode: RTCErrorCode?) { Log.e(TAG, "Publish Mic Stream FAILED: ${errorCode?.reason}") }
                        }
                    )
                }
            }

            // isLoading is cleared before onJoinFailed runs, so the caller sees loading already
            // finished when it handles the failure.
            override fun onFailed(errorCode: RTCErrorCode) {
                mainHandler.post {
                    isLoading.value = false
                    Toast.makeText(applicationContext, "加入房间失败: ${errorCode.reason}", Toast.LENGTH_LONG).show()
                    onJoinFailed()
                }
            }
        })
    }

    // 切换麦克风状态
    fun toggleMic() {
        // For example, false becomes true, which calls setMicrophoneDisable(false) and shows the
        // "on" Toast.
        val newMicState = !isMicEnabled.value
        isMicEnabled.value = newMicState
        RCRTCEngine.getInstance().defaultAudioStream?.setMicrophoneDisable(!newMicState)
        Toast.makeText(applicationContext, if (newMicState) "麦克风已开启" else "麦克风已关闭", Toast.LENGTH_SHORT).show()
    }

    // 开始屏幕共享
    fun startScreenShare() {
        // Without a joined room the method returns silently, with no Toast and no state change.
        val currentRoom = room ?: return
        val rcrtcEngine = RCRTCEngine.getInstance()
        // Capture is set to 720x1280 at 15 fps before it starts, so the config applies to this
        // share.
        val videoConfig = RCRTCVideoStreamConfig.Builder.create()
            .setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280)
            .setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_15).build()
        rcrtcEngine.screenShareVideoStream.setVideoConfig(videoConfig)

        // Capture runs first and publishing second; isSharing becomes true only after both
        // succeed, so a failure at either step leaves it false.
        rcrtcEngine.screenShareVideoStream.startCaptureScreen(object : IRCRTCResultCallback() {
            override fun onSuccess() {
                currentRoom.localUser.publishStream(
                    rcrtcEngine.screenShareVideoStream,
                    object : IRCRTCResultCallback() {
                        override fun onSuccess() {
                            isSharing.value = true
                        }
                        override fun onFailed(errorCode: RTCErrorCode) {
                            Toast.makeText(applicationContext, "发布共享失败: ${errorCode.reason}", Toast.LENGTH_SHORT).show()
                            // Captured but not published: capture stops here, since leaveRoom only
                            // stops it while sharing.
                            rcrtcEngine.screenShareVideoStream.stopCaptureScreen()
                        }
                    }
                )
            }
            override fun onFailed(errorCode: RTCErrorCode) {
                Toast.makeText(applicationContext, "开始共享失败: ${errorCode.reason}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // 切换屏幕共享：未共享时开始共享，共享中则停止共享（不离开房间）
    fun toggleShare() {
        // isSharing changes only once publishing succeeds, so this branch decides by the state
        // from before the call.
        if (!isSharing.value) {
            startScreenShare()
            return
        }
        // The stream is unpublished with no callback and capture is stopped right away, without
        // waiting for the unpublish result.
        RCRTCEngine.getInstance().screenShareVideoStream?.let { stream ->
            room?.localUser?.unpublishStreams(listOf<RCRTCOutputStream>(stream), null)
            stream.stopCaptureScreen()
        }
        isSharing.value = false
        // System audio is captured through the share stream, so stopping the share also clears its
        // flag.
        isSystemAudioEnabled.value = false
    }

    // 切换系统音频：随屏幕共享流采集，只在共享中有效
    fun toggleSystemAudio() {
        val stream = RCRTCEngine.getInstance().screenShareVideoStream
        // System audio needs an active share, because the audio capture starts on the screen-share
        // stream.
        if (!isSharing.value || stream == null) {
            Toast.makeText(applicationContext, "请先开始屏幕共享", Toast.LENGTH_SHORT).show()
            return
        }
        // The flag flips before the SDK call, and the branch reads the new value: false becomes
        // true and starts capture, true becomes false and stops it.
        isSystemAudioEnabled.value = !isSystemAudioEnabled.value
        if (isSystemAudioEnabled.value) {
            // The config asks for audio of the MEDIA usage only.
            val audioConfig = RCRTCScreenShareAudioConfig.Builder.create()
                .addMatchingUsage(RCRTCParamsType.RCRTCScreenShareAudioUsage.MEDIA).build()
            stream.startCaptureAudio(audioConfig, object : IRCRTCResultCallback() {
                override fun onSuccess() { Log.d(TAG, "Capture System Audio SUCCESS") }
                override fun onFailed(errorCode: RTCErrorCode) { Log.e(TAG, "Capture System Audio FAILED: ${errorCode.reason}") }
            })
        } else {
            stream.stopCaptureAudio()
        }
        Toast.makeText(applicationContext, if (isSystemAudioEnabled.value) "系统音频已开启" else "系统音频已关闭", Toast.LENGTH_SHORT).show()
    }

    // 切换扬声器
    fun toggleSpeaker() {
        // The flow is flipped first, and the engine is then given the new value, which keeps the
        // two in step.
        isSpeakerEnabled.value = !isSpeakerEnabled.value
        RCRTCEngine.getInstance().enableSpeaker(isSpeakerEnabled.value)
        Toast.makeText(applicationContext, if (isSpeakerEnabled.value) "扬声器已开启" else "扬声器已关闭", Toast.LENGTH_SHORT).show()
    }

    // 离开房间
    fun leaveRoom() {
        // 在重置状态前记下是否正在共享，以便停止屏幕共享
        val wasSharing = isSharing.value
        // Every flow is reset even when no room is held, so the call also works as a plain state
        // reset.
        isMicEnabled.value = false
        isSharing.value = false
        isViewingRemote.value = false
        remoteStream.value = null
        events.value = null
        isSystemAudioEnabled.value = false
        isSpeakerEnabled.value = true // joinRoom turns the speaker on again
        // Set to true so the next joinRoom starts in the loading state.
        isLoading.value = true
        val rcrtcEngine = RCRTCEngine.getInstance()
        room?.let { currentRoom ->
            currentRoom.unregisterRoomListener()
            // The mic stream is unpublished whenever it exists; the share stream is unpublished
            // only if a share was active when the call began.
            val streamsToUnpublish = mutableListOf<RCRTCOutputStream>()
            rcrtcEngine.defaultAudioStream?.let { streamsToUnpublish.add(it) }
            if (wasSharing) {
                rcrtcEngine.screenShareVideoStream?.let { streamsToUnpublish.add(it) }
            }
            if (streamsToUnpublish.isNotEmpty()) {
                currentRoom.localUser.unpublishStreams(streamsToUnpublish, null)
            }
            if (wasSharing) {
                rcrtcEngine.screenShareVideoStream.stopCaptureScreen()
            }
            rcrtcEngine.leaveRoom(object : IRCRTCResultCallback() {
                override fun onSuccess() { Log.d(TAG, "LeaveRoom SUCCESS") }
                override fun onFailed(errorCode: RTCErrorCode) { Log.e(TAG, "LeaveRoom FAILED: ${errorCode.reason}") }
            })
            // room is cleared at once rather than in the leave callback, so startScreenShare and
            // toggleShare stop acting on this room right away.
            room = null
        }
    }

    // 监听事件
    private val roomEventsListener = object : IRCRTCRoomEventsListener() {
        override fun onRemoteUserPublishResource(remoteUser: RCRTCRemoteUser, streams: MutableList<RCRTCInputStream>) {
            // Only the first video stream tagged "RongCloudScreenShare" is subscribed; other
            // streams in the same batch are ignored.
            streams.firstOrNull { it.mediaType == RCRTCMediaType.VIDEO && it.tag == "RongCloudScreenShare" }?.let { stream ->
                room?.localUser?.subscribeStreams(listOf(stream), object : IRCRTCResultCallback() {
                    override fun onSuccess() {
                        remoteStream.value = stream
                        isViewingRemote.value = true
                    }
                    override fun onFailed(errorCode: RTCErrorCode) {
                        Log.e(TAG, "subscribeStreams FAILED: ${errorCode.reason}")
                    }
                })
            }
        }

        override fun onRemoteUserUnpublishResource(remoteUser: RCRTCRemoteUser, streams: MutableList<RCRTCInputStream>) {
            // Any unpublished stream with the share tag clears the remote view, whatever its media
            // type and whichever user sent it.
            if (streams.any { it.tag == "RongCloudScreenShare" }) {
                remoteStream.value = null
                isViewingRemote.value = false
            }
        }

        // These callbacks are overridden with empty bodies, so the events they report change no
        // state here.
        override fun onUserJoined(remoteUser: RCRTCRemoteUser?) {}
        override fun onUserLeft(remoteUser: RCRTCRemoteUser) { events.value = "对方已退出" }
        override fun onUserOffline(remoteUser: RCRTCRemoteUser) { events.value = "对方连接已断开" }
        override fun onPublishLiveStreams(streams: MutableList<RCRTCInputStream>?) {}
        override fun onUnpublishLiveStreams(streams: MutableList<RCRTCInputStream>?) {}
        override fun onRemoteUserMuteAudio(remoteUser: RCRTCRemoteUser?, stream: RCRTCInputStream?, muted: Boolean) {}
        override fun onRemoteUserMuteVideo(remoteUser: RCRTCRemoteUser?, stream: RCRTCInputStream?, muted: Boolean) {}
    }
}
