/*
 * Runs one screen-sharing session in a RongCloud RTC room: the activity either captures and
 * publishes its own screen, or subscribes to the peer's screen-share video and renders it.
 * onCreate reads the room id and auto-start flag, initializes the engine and joins. The join
 * callback then either starts local capture or subscribes to existing streams and waits, and a
 * room listener reacts to later publishes, unpublishes and departures. Shared boolean flags drive
 * the bottom control bar through updateAllButtonStates. While only viewing, a main-thread Handler
 * schedules a keep-alive prompt whose countdown ends the session, and leaveRoom, which onDestroy
 * also calls, cancels timers, unpublishes, leaves and releases the engine.
 */
package com.syvolix.sharescreen.rongyun;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCScreenShareAudioConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.RendererCommon;

import com.syvolix.sharescreen.rongyun.common.UiUtils;
import com.zaldalor.aagxsjpcall.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenShareActivity extends AppCompatActivity {

    private static final String TAG = "ScreenShareActivity";
    /**
     * Intent extra keys; startActivity writes both and onCreate reads them back.
     */
    private static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    private static final String KEY_AUTO_START_SHARE = "KEY_AUTO_START_SHARE";

    /**
     * 600000 ms is 10 minutes of viewing before the keep-alive prompt appears.
     */
    private static final long PROMPT_INTERVAL_MS = 600000;
    /**
     * Kept in seconds; showKeepAlivePrompt multiplies by 1000, so the countdown lasts 60000 ms.
     */
    private static final long COUNTDOWN_DURATION_S = 60;

    /**
     * Holds at most one remote video view, because showRemoteScreenShare clears it before adding a
     * new one.
     */
    private FrameLayout remoteScreenShareContainer;
    // UI控件
    private ViewGroup waitingViewLayout, bottomControlsLayout, systemAudioControlLayout;
    private ImageButton btnToggleMic, btnToggleSystemAudio, btnToggleSpeaker;
    private TextView tvWaitingStatus;
    private ImageButton btnAction;
    private TextView tvActionLabel;
    private ViewGroup actionControlLayout;

    // RTC相关
    private RCRTCRoom room;
    /**
     * room stays null until the join succeeds and is set back to null by leaveRoom; several
     * methods treat null as "not joined".
     */
    private String roomId;

    // 状态管理
    private boolean isSharing = false;
    private boolean isViewingRemote = false;
    private boolean isMicEnabled = false; // 默认关闭
    /**
     * Starting true means system audio capture begins by itself after a successful publish on
     * Android 10 and above.
     */
    private boolean isSystemAudioEnabled = true; // 默认开启
    private boolean isSpeakerEnabled = true; // 默认开启
    private boolean autoStartShare;
    /**
     * Bound to the main looper so the delayed keep-alive prompt runs on the UI thread and may
     * build dialogs.
     */
    private Handler sessionHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so stopKeepAliveTimer can remove the pending callback; null when no prompt is
     * scheduled.
     */
    private Runnable showPromptRunnable;
    private AlertDialog keepAliveDialog;
    private CountDownTimer countDownTimer;
    private AlertDialog confirmationDialog;

    /**
     * Starts a new session screen; autoStartShare chooses between sharing this device's screen and
     * waiting to view the peer's.
     */
    public static void startActivity(Context context, String roomId, boolean autoStartShare) {
        Intent intent = new Intent(context, ScreenShareActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_AUTO_START_SHARE, autoStartShare);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_share);
        // 获取传递过来的房间号
        roomId = getIntent().getStringExtra(KEY_ROOM_ID);
        // Falls back to false when the extra is absent, so callers that omit it get the viewer
        // path.
        autoStartShare = getIntent().getBooleanExtra(KEY_AUTO_START_SHARE, false);
        Log.e(TAG, "my room id = " + roomId);
        // A missing room id closes the screen before any view or engine setup; onDestroy's
        // leaveRoom then only stops timers, since room is still null.
        if (roomId == null) {
            Toast.makeText(this, "房间号不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 初始化视图
        initView();
        // 初始化RTC引擎
        initEngine();
        // 加入房间
        joinRoom();

        // This enabled callback takes over the back action, so back never closes the screen
        // directly; the user must confirm in the end-session dialog.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 当用户按下返回键时，弹出结束会话的确认弹窗
                showEndSessionPrompt("您确定要结束会话吗？", "确认");
            }
        };
        // 把这个规则栓在当前的 Activity 上
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Looks up the controls used later. Each whole control layout is clickable, not only its icon.
     */
    private void initView() {
        remoteScreenShareContainer = findViewById(R.id.fl_remote_screen_share_container);

        bottomControlsLayout = findViewById(R.id.ll_bottom_controls);
        systemAudioControlLayout = findViewById(R.id.control_system_audio_layout);
        btnToggleMic = findViewById(R.id.btn_toggle_mic);
        btnToggleSystemAudio = findViewById(R.id.btn_toggle_system_audio);
        btnToggleSpeaker = findViewById(R.id.btn_toggle_speaker);

        waitingViewLayout = findViewById(R.id.ll_waiting_view);
        tvWaitingStatus = findViewById(R.id.tv_waiting_status);

        // 挂断功能由 btnAction 承担
        actionControlLayout = findViewById(R.id.control_action_layout);
        btnAction = findViewById(R.id.btn_action);
        tvActionLabel = findViewById(R.id.tv_action_label);

        // 设置点击事件
        View micControlLayout = findViewById(R.id.control_mic_layout);
        View speakerControlLayout = findViewById(R.id.control_speaker_layout);

        micControlLayout.setOnClickListener(v -> toggleMic());
        speakerControlLayout.setOnClickListener(v -> toggleSpeaker());
        systemAudioControlLayout.setOnClickListener(v -> toggleSystemAudio());


        // The action control has no fixed meaning; handleActionClick decides between hang up, stop
        // sharing and start sharing from the current flags.
        actionControlLayout.setOnClickListener(v -> handleActionClick());

    }

    /**
     * 初始化RTC引擎
     */
    private void initEngine() {
        RCRTCConfig config = RCRTCConfig.Builder.create().enableHardwareDecoder(true).enableHardwareEncoder(true).build();
        // Initializes the engine singleton with the application context; leaveRoom's callbacks
        // call unInit, so each new instance of this screen initializes it again.
        RCRTCEngine.getInstance().init(getApplicationContext(), config);
    }

    /**
     * 加入房间
     */
    private void joinRoom() {
        // The viewer path shows the in-layout waiting view with a status text, while the
        // auto-share path uses the modal waiting dialog from UiUtils instead.
        if (!this.autoStartShare) {
            // 如果不是自动共享，在加入期间显示提示
            runOnUiThread(() -> {
                waitingViewLayout.setVisibility(View.VISIBLE);
                bottomControlsLayout.setVisibility(View.GONE);
                tvWaitingStatus.setText("正在连接房间...");
            });
        }else {
            runOnUiThread(() -> UiUtils.showWaitingDialog(this));
        }

        RCRTCEngine.getInstance().joinRoom(roomId, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom rcrtcRoom) {
                runOnUiThread(() -> {
                    // 自动共享时隐藏等待弹窗
                    if (autoStartShare) {
                        UiUtils.hideWaitingDialog();
                    }
                    Log.d(TAG, "成功加入房间: " + roomId);
                    // room is stored before the isFinishing check so that leaveRoom has a room to
                    // leave if the user ended the session during the join.
                    ScreenShareActivity.this.room = rcrtcRoom;
                    // The session was ended while joining, when leaveRoom had no room yet: leave it
                    // now instead of sharing.
                    if (isFinishing()) {
                        leaveRoom();
                        return;
                    }
                    // 设置默认音频状态
                    RCRTCEngine.getInstance().enableSpeaker(isSpeakerEnabled);
                    if (RCRTCEngine.getInstance().getDefaultAudioStream() != null) {
                        RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(true);
                    }
                    // The listener is registered only once a room exists; leaveRoom unregisters it
                    // before leaving.
                    room.registerRoomListener(roomEventsListener);

                    if (autoStartShare) {
                        // 使底部控制栏可见
                        bottomControlsLayout.setVisibility(View.VISIBLE);
                        // The default audio stream is published while its microphone is still
                        // disabled, so toggleMic later only has to change that flag to be heard.
                        publishDefaultAudioStream();
                        Log.d(TAG, "Auto-start share is enabled, starting screen share immediately.");
                        startScreenShare();
                    } else {
                        // 1. 订阅对方已有的流
                        subscribeExistingStreams();
                        // 2. 显示等待提示
                        tvWaitingStatus.setText("等待对方开始屏幕共享...");
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                runOnUiThread(() -> {
                    // 失败时也要确保隐藏弹窗和提示
                    UiUtils.hideWaitingDialog();
                    waitingViewLayout.setVisibility(View.GONE);
                    Log.e(TAG, "加入房间失败: " + rtcErrorCode.getReason());
                    Toast.makeText(ScreenShareActivity.this, "加入房间失败: " + rtcErrorCode.getReason(), Toast.LENGTH_LONG).show();
                    finish();
                });
            }
        });
    }

    /**
     * Does nothing before the join or after leaving. The result is only logged, and toggleMic
     * calls this again each time the microphone is turned on.
     */
    private void publishDefaultAudioStream() {
        if (room == null || room.getLocalUser() == null) return;

        room.getLocalUser().publishStream(RCRTCEngine.getInstance().getDefaultAudioStream(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "成功发布默认音频流");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.e(TAG, "发布默认音频流失败: " + errorCode.getReason());
            }
        });
    }

    /**
     * 订阅已存在的流
     */
    private void subscribeExistingStreams() {
        // Gathers the audio and video streams of every remote user into one list, so a single
        // subscribe call covers them all.
        if (room == null || room.getRemoteUsers() == null) return;
        List<RCRTCInputStream> existingStreams = new ArrayList<>();
        for (RCRTCRemoteUser remoteUser : room.getRemoteUsers()) {
            existingStreams.addAll(remoteUser.getStreams());
        }
        if (!existingStreams.isEmpty()) {
            subscribeAndShowStreams(existingStreams);
        } else {
            // 即使没有对方，也更新一次按钮状态
            updateAllButtonStates();
        }
    }

    /**
     * 订阅流并处理视图显示
     *
     * @param streams 要订阅的流列表
     */
    private void subscribeAndShowStreams(final List<RCRTCInputStream> streams) {
        // Subscribes every given stream in one call, then renders only the screen-share video
        // among them. For example, a peer publishing audio plus its screen video gets both
        // subscribed, the video rendered, isViewingRemote set and the keep-alive timer started.
        if (room == null || streams.isEmpty()) return;
        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "订阅流成功");
                boolean hasScreenShareStream = false;
                for (RCRTCInputStream stream : streams) {
                    // A stream counts as a screen share only when it is VIDEO and its tag equals
                    // "RongCloudScreenShare"; audio is subscribed so it plays, but never rendered.
                    if (stream.getMediaType() == RCRTCMediaType.VIDEO && TextUtils.equals(stream.getTag(), "RongCloudScreenShare")) {
                        hasScreenShareStream = true;
                        runOnUiThread(() -> {
                            showRemoteScreenShare(stream); // 显示远端画面
                        });
                    }
                }
                // An audio-only publication leaves the viewing state and timer unchanged.
                if (hasScreenShareStream) {
                    isViewingRemote = true;
                    // 确保在显示远端画面时，底部控制面板是可见的
                    runOnUiThread(() -> bottomControlsLayout.setVisibility(View.VISIBLE));
                    updateAllButtonStates();
                    // startKeepAliveTimer checks its own conditions, so this has no effect while
                    // this device is itself sharing.
                    startKeepAliveTimer();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.e(TAG, "订阅流失败: " + errorCode.getReason());
            }
        });
    }

    /**
     * A fresh view is created on each call and replaces whatever the container held, so a
     * republished stream does not stack views.
     */
    private void showRemoteScreenShare(RCRTCInputStream stream) {
        runOnUiThread(() -> {
            // 1. 隐藏等待UI
            waitingViewLayout.setVisibility(View.GONE);

            // 2. 创建并配置 RCRTCVideoView
            RCRTCVideoView remoteView = new RCRTCVideoView(getApplicationContext());
            // Aspect fit keeps the whole remote screen visible inside the container, with bars
            // where the aspect ratios differ.
            remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

            // 3. 设置 LayoutParams，让它在容器中居中
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            remoteView.setLayoutParams(params); // 将布局参数应用到视图上

            // 4. 将视图设置给视频流
            ((RCRTCVideoInputStream) stream).setVideoView(remoteView);

            // 5. 将视图添加到容器中
            remoteScreenShareContainer.removeAllViews();
            remoteScreenShareContainer.addView(remoteView);

            Toast.makeText(this, "正在显示远端屏幕共享", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Clears the rendered frame and brings back the waiting view; the flags and timer are reset by
     * the caller.
     */
    private void removeRemoteScreenShare() {
        runOnUiThread(() -> {
            // 移除视频View，停止视频渲染
            remoteScreenShareContainer.removeAllViews();

            bottomControlsLayout.setVisibility(View.GONE);
            waitingViewLayout.setVisibility(View.VISIBLE);
            tvWaitingStatus.setText("对方已停止共享");
        });
    }

    // --- 监听器 ---
    private final IRCRTCRoomEventsListener roomEventsListener = new IRCRTCRoomEventsListener() {
        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            // Every new publication goes through the same subscribe-and-filter path as the streams
            // that existed at join time.
            subscribeAndShowStreams(streams);
        }

        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {

        }

        // A normal leave and an offline drop both end this session; only the toast text differs.
        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            // 用户正常离开
            handleUserExit(remoteUser, false);

        }

        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {
            // 用户异常离线
            handleUserExit(remoteUser, true);
        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {

        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> unpublishedStreams) {
            // Any unpublished stream carrying the screen-share tag resets the viewer state and
            // stops the keep-alive timer; other streams are ignored.
            for (RCRTCInputStream removedStream : unpublishedStreams) {
                if (TextUtils.equals(removedStream.getTag(), "RongCloudScreenShare")) {
                    removeRemoteScreenShare();
                    isViewingRemote = false;
                    stopKeepAliveTimer();
                    updateAllButtonStates();
                }
            }
        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {

        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> rcrtcInputStreams) {

        }

        @Override
        public void onUnpublishLiveStreams(List<RCRTCInputStream> rcrtcInputStreams) {

        }
    };


    /**
     * Ends the session when any non-null remote user leaves or drops, not only the one sharing;
     * wasOffline only picks the message.
     */
    private void handleUserExit(RCRTCRemoteUser remoteUser, boolean wasOffline) {
        if (remoteUser == null) return;

        final String reason = wasOffline ? "对方连接已断开" : "对方已退出";

        // 1. 更新UI并显示Toast提示
        runOnUiThread(() -> {
            Toast.makeText(ScreenShareActivity.this, reason + "，会话结束", Toast.LENGTH_LONG).show();
            // 2. 直接离开房间并关闭当前Activity
            leaveRoom();
            finish();
        });
    }

    /**
     * A click before the join finishes only shows a toast. After that, viewing or sharing asks for
     * confirmation, and the idle state starts sharing without a prompt.
     */
    private void handleActionClick() {
        if (room == null) {
            Toast.makeText(this, "尚未加入房间", Toast.LENGTH_SHORT).show();
            return;
        }

        // 场景1: 正在观看远端 -> 按钮是“挂断”
        if (isViewingRemote) {
            // 弹出确认框，确认后退出
            showEndSessionPrompt("您确定要退出吗？", "退出");

        } else { // 场景2: 未观看远端
            // 子场景2.1: 正在共享自己的屏幕 -> 按钮是“挂断”
            if (isSharing) {
                // 弹出确认框，确认后停止共享
                showEndSessionPrompt("您确定要停止共享吗？", "停止");
            }
            // 子场景2.2: 未共享 -> 按钮是“开始共享”
            else {
                // 直接开始共享
                startScreenShare();
            }
        }
    }

    /**
     * 结束会话的方法（由带确认框的弹窗调用）
     * 它会显示结束提示并关闭Activity。
     */
    private void leaveRoomAndFinish() {
        // Called after the end-session dialog is confirmed and when the keep-alive countdown runs
        // out. The message is chosen before leaveRoom, using isSharing.
        Log.d(TAG, "用户主动结束会话...");
        String endMessage = "已退出房间";
        if (isSharing) {
            endMessage = "屏幕共享已结束";
        }
        Toast.makeText(this, endMessage, Toast.LENGTH_SHORT).show();

        // 执行离开房间的底层操作
        leaveRoom();
        finish();
    }

    /**
     * 开启本地屏幕共享
     */
    private void startScreenShare() {
        // 显示加载弹窗
        runOnUiThread(() -> UiUtils.showWaitingDialog(this));

        // Screen video at 720x1280 and 30 fps, with the bitrate kept between 250 and 2200 in the
        // SDK's units.
        RCRTCVideoStreamConfig videoConfig = RCRTCVideoStreamConfig.Builder.create().setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280).setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_30).setMinRate(250).setMaxRate(2200).build();
        // Without a screen-share stream from the engine the attempt stops silently after hiding
        // the dialog.
        if (RCRTCEngine.getInstance().getScreenShareVideoStream() == null) {
            runOnUiThread(UiUtils::hideWaitingDialog);
            return;
        }
        RCRTCEngine.getInstance().getScreenShareVideoStream().setVideoConfig(videoConfig);

        RCRTCEngine.getInstance().getScreenShareVideoStream().startCaptureScreen(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                // 防止在异步回调时房间已经离开
                if (room == null || room.getLocalUser() == null) {
                    Log.w(TAG, "startCaptureScreen 成功，但房间已离开，终止发布。");
                    runOnUiThread(UiUtils::hideWaitingDialog);
                    return;
                }

                Log.d(TAG, "开始捕捉屏幕成功");
                room.getLocalUser().publishStream(RCRTCEngine.getInstance().getScreenShareVideoStream(), new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Set before the UI update so updateAllButtonStates picks the sharing
                        // layout.
                        isSharing = true;
                        runOnUiThread(() -> {
                            // 关闭弹窗
                            UiUtils.hideWaitingDialog();
                            updateAllButtonStates();

                            // Passes showToast false, so the automatic start stays silent; a
                            // user-turned-off isSystemAudioEnabled keeps it off on the next share.
                            if (ScreenShareActivity.this.isSystemAudioEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // 发布成功后自动开启系统音频捕获
                                toggleSystemAudio(true, false);
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        runOnUiThread(() -> {
                            UiUtils.hideWaitingDialog();
                            Toast.makeText(ScreenShareActivity.this, "发布共享失败: " + errorCode.getReason(), Toast.LENGTH_SHORT).show();
                            // 因为采集了但发布失败，所以需要停止采集
                            if (RCRTCEngine.getInstance().getScreenShareVideoStream() != null) {
                                RCRTCEngine.getInstance().getScreenShareVideoStream().stopCaptureScreen();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                runOnUiThread(() -> {
                    // 关闭弹窗
                    UiUtils.hideWaitingDialog();
                    Toast.makeText(ScreenShareActivity.this, "开始共享失败: " + errorCode.getReason(), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * 切换麦克风状态
     */
    private void toggleMic() {
        // Flips the flag and applies its inverse to the engine: going from off to on calls
        // setMicrophoneDisable(false) and then republishes the default audio stream.
        isMicEnabled = !isMicEnabled;
        if (RCRTCEngine.getInstance().getDefaultAudioStream() != null) {
            Log.e("toggleMic", "isMicEnabled 111 = " + isMicEnabled);
            RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(!isMicEnabled);
        }
        updateAudioButtonsState();
        Toast.makeText(this, isMicEnabled ? "麦克风已开启" : "麦克风已关闭", Toast.LENGTH_SHORT).show();
        if (isMicEnabled) {
            publishDefaultAudioStream();
        }
    }

    /**
     * 切换系统音频状态
     */
    private void toggleSystemAudio() {
        // System audio belongs to the local screen stream, so toggling it before sharing only
        // shows a toast.
        if (!isSharing) {
            runOnUiThread(() -> {
                Toast.makeText(this, "请先开始屏幕共享", Toast.LENGTH_SHORT).show();
            });
            return;
        }
        toggleSystemAudio(!isSystemAudioEnabled, true);
    }

    /**
     * 切换系统音频状态的重载方法
     *
     * @param enable    是否启用
     * @param showToast 是否显示提示
     */
    private void toggleSystemAudio(boolean enable, boolean showToast) {
        // Below Android 10 the flag is left unchanged; the toast appears only when the user asks
        // to enable it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (enable && showToast)
                runOnUiThread(() -> Toast.makeText(this, "Android 10 以下不支持此功能", Toast.LENGTH_SHORT).show());
            return;
        }

        // The flag and icon change even if the engine has no screen-share stream, in which case no
        // capture call is made.
        this.isSystemAudioEnabled = enable;
        if (RCRTCEngine.getInstance().getScreenShareVideoStream() != null) {
            if (isSystemAudioEnabled) {
                // Captures only audio whose usage is MEDIA from other apps.
                RCRTCScreenShareAudioConfig audioConfig = RCRTCScreenShareAudioConfig.Builder.create().addMatchingUsage(RCRTCParamsType.RCRTCScreenShareAudioUsage.MEDIA).build();
                RCRTCEngine.getInstance().getScreenShareVideoStream().startCaptureAudio(audioConfig, new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "开启系统音频捕获成功");
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        Log.e(TAG, "开启系统音频捕获失败: " + errorCode.getReason());
                    }
                });
            } else {
                RCRTCEngine.getInstance().getScreenShareVideoStream().stopCaptureAudio();
            }
        }

        updateAudioButtonsState();
        if (showToast) {
            Toast.makeText(this, isSystemAudioEnabled ? "系统音频已开启" : "系统音频已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换扬声器状态
     */
    private void toggleSpeaker() {
        // Flips the flag and passes it straight to the engine; the icon is refreshed from the same
        // flag.
        isSpeakerEnabled = !isSpeakerEnabled;
        RCRTCEngine.getInstance().enableSpeaker(isSpeakerEnabled);
        updateSpeakerButtonState();
        Toast.makeText(this, isSpeakerEnabled ? "扬声器已开启" : "扬声器已关闭", Toast.LENGTH_SHORT).show();
    }

    /**
     * 统一管理所有按钮的UI状态
     */
    private void updateAllButtonStates() {
        // The mic, speaker and action controls are visible in every state; only the action label
        // and the system audio control change. Viewing shows "挂断" without system audio, sharing
        // shows "挂断" with system audio, and idle shows "开始共享" without it.
        runOnUiThread(() -> {
            View micLayout = findViewById(R.id.control_mic_layout);
            View speakerLayout = findViewById(R.id.control_speaker_layout);

            if (isViewingRemote) {
                // 场景1：正在观看远端屏幕
                // 显示：挂断、话筒、扬声器
                // 隐藏：系统音频和“开始共享”
                micLayout.setVisibility(View.VISIBLE);
                actionControlLayout.setVisibility(View.VISIBLE);
                speakerLayout.setVisibility(View.VISIBLE);
                systemAudioControlLayout.setVisibility(View.GONE);

                // All three states use the same icon here, so only the label text tells them
                // apart.
                btnAction.setImageResource(R.drawable.ic_hangup);
                tvActionLabel.setText("挂断");

            } else {
                // 场景2：本地画面显示（空闲或共享中）
                // 操作按钮永远可见
                micLayout.setVisibility(View.VISIBLE);
                actionControlLayout.setVisibility(View.VISIBLE);
                speakerLayout.setVisibility(View.VISIBLE);

                if (isSharing) {
                    // 子场景2.1：正在共享，显示“挂断”和“系统音频”按钮
                    btnAction.setImageResource(R.drawable.ic_hangup);
                    tvActionLabel.setText("挂断");
                    systemAudioControlLayout.setVisibility(View.VISIBLE);

                } else {
                    // 子场景2.2：空闲状态，显示“开始共享”按钮，隐藏“系统音频”按钮
                    btnAction.setImageResource(R.drawable.ic_hangup);
                    tvActionLabel.setText("开始共享");
                    systemAudioControlLayout.setVisibility(View.GONE);
                }
            }

            // 无论什么状态，都更新音频按钮的具体样式
            updateAudioButtonsState();
            updateSpeakerButtonState();
        });
    }

    /**
     * 更新麦克风和系统音频按钮的状态
     */
    private void updateAudioButtonsState() {
        // Icons come only from the flags, so any code that changes a flag must call this to keep
        // the bar in step.
        runOnUiThread(() -> {
            btnToggleMic.setImageResource(isMicEnabled ? R.drawable.ic_mic_on : R.drawable.ic_mic_off);
            btnToggleSystemAudio.setImageResource(isSystemAudioEnabled ? R.drawable.ic_system_audio_on : R.drawable.ic_system_audio_off);
        });
    }

    /**
     * 更新扬声器按钮的状态
     */
    private void updateSpeakerButtonState() {
        runOnUiThread(() -> {
            btnToggleSpeaker.setImageResource(isSpeakerEnabled ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        });
    }


    /**
     * Runs only while viewing and not sharing. Any earlier schedule is cleared first, so each call
     * restarts the full 600 seconds, e.g. viewing begins at time T and the prompt shows at T plus
     * 600 s.
     */
    private void startKeepAliveTimer() {
        // 只有在观看远端且未共享时才启动保活定时器
        if (isViewingRemote && !isSharing) {
            stopKeepAliveTimer(); // 先停止之前可能存在的定时器
            Log.d(TAG, "开始会话保活定时器，将在 " + (PROMPT_INTERVAL_MS / 1000) + " 秒后提示");
            showPromptRunnable = this::showKeepAlivePrompt;
            sessionHandler.postDelayed(showPromptRunnable, PROMPT_INTERVAL_MS);
        }
    }

    /**
     * 停止并取消所有保活定时器
     */
    private void stopKeepAliveTimer() {
        // Clears the pending prompt, the countdown and both dialogs, and nulls the fields, so an
        // open end-session dialog also closes when the remote share stops.
        Log.d(TAG, "停止所有会话保活定时器和对话框");
        if (showPromptRunnable != null) {
            sessionHandler.removeCallbacks(showPromptRunnable);
            showPromptRunnable = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (keepAliveDialog != null && keepAliveDialog.isShowing()) {
            keepAliveDialog.dismiss();
            keepAliveDialog = null;
        }
        // 同时确保确认弹窗也被关闭
        if (confirmationDialog != null && confirmationDialog.isShowing()) {
            confirmationDialog.dismiss();
            confirmationDialog = null;
        }
    }

    /**
     * 显示保活提示对话框
     */
    private void showKeepAlivePrompt() {
        // Skipped when the activity is already closing, so no dialog is attached to a finishing
        // window.
        if (isFinishing()) return;

        // 关闭所有已存在的弹窗
        dismissAllDialogs();

        // 使用自定义布局
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom_prompt, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_message);
        TextView btnConfirm = dialogView.findViewById(R.id.btn_dialog_confirm);
        Button btnDismiss = dialogView.findViewById(R.id.btn_dialog_dismiss);

        // 初始化对话框内容
        tvTitle.setText("您还在操作吗？");
        // 倒计时会在后面自动更新 tvMessage 的文本
        btnConfirm.setText("继续操作");
        btnDismiss.setVisibility(View.GONE); // 保活对话框不需要取消按钮

        // 创建AlertDialog并设置自定义布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Not cancelable, so the only ways out are the continue button or the countdown running
        // out.
        builder.setCancelable(false); // 点击外部或返回键不能取消
        keepAliveDialog = builder.create();

        // 设置窗口背景透明
        if (keepAliveDialog.getWindow() != null) {
            keepAliveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Continuing clears the dialog and countdown and then schedules a new prompt another 10
        // minutes out.
        btnConfirm.setOnClickListener(v -> {
            Log.d(TAG, "用户点击了“继续操作”");
            // keepAliveDialog 会在 stopKeepAliveTimer() 中被关闭
            stopKeepAliveTimer();
            startKeepAliveTimer();
        });

        // 启动倒计时
        countDownTimer = new CountDownTimer(COUNTDOWN_DURATION_S * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // 使用 tvMessage 来显示倒计时
                String countdownText = "连接将在【" + seconds + "秒】后自动断开，若继续操作请点击下方按钮";
                tvMessage.setText(countdownText);
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "倒计时结束，自动退出房间");
                runOnUiThread(() -> Toast.makeText(ScreenShareActivity.this, "长时间无操作，已自动断开连接", Toast.LENGTH_LONG).show());
                // keepAliveDialog 会在 leaveRoomAndFinish() 中被关闭
                leaveRoomAndFinish();
            }
        }.start();

        keepAliveDialog.show();
    }

    /**
     * 显示一个带取消功能的结束会话确认弹窗
     *
     * @param message           弹窗的主要文本
     * @param confirmButtonText 确认按钮上的文本（例如："确定结束"）
     */
    private void showEndSessionPrompt(String message, String confirmButtonText) {
        // Shared by the back action and the action button. Confirming leaves the room and closes
        // the screen, while cancelling or tapping outside just closes the dialog.
        if (isFinishing()) return;

        // 关闭任何旧的弹窗
        dismissAllDialogs();

        // 使用 dialog_keep_alive.xml 布局，因为它包含所有所需组件
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_keep_alive, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_message);
        Button btnConfirm = dialogView.findViewById(R.id.btn_dialog_confirm);
        Button btnDismiss = dialogView.findViewById(R.id.btn_dialog_dismiss);

        // 设置内容
        tvTitle.setText("温馨提示"); // 标题
        tvMessage.setText(message); // 使用传入的动态消息
        btnConfirm.setText(confirmButtonText); // 使用传入的动态按钮文字
        btnDismiss.setText("取消"); // 取消按钮文字

        // 创建 Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true); // 允许点击外部或返回键取消

        confirmationDialog = builder.create();

        // 设置按钮点击事件
        btnDismiss.setOnClickListener(v -> {
            confirmationDialog.dismiss();
        });

        btnConfirm.setOnClickListener(v -> {
            confirmationDialog.dismiss();
            leaveRoomAndFinish(); // 执行真正的离开操作
        });

        confirmationDialog.show();
    }


    /**
     * Hides whichever dialogs are showing before a new one opens, so at most one is visible.
     */
    private void dismissAllDialogs() {
        if (keepAliveDialog != null && keepAliveDialog.isShowing()) {
            keepAliveDialog.dismiss();
        }
        if (confirmationDialog != null && confirmationDialog.isShowing()) {
            confirmationDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs leaveRoom even after a finish path already did; the second call only stops timers,
        // because room is already null.
        leaveRoom();
        super.onDestroy();
    }

    /**
     * 离开房间并清理资源
     */
    private void leaveRoom() {
        // Timers and dialogs are stopped before the null check so they are cleared even when the
        // join never finished.
        stopKeepAliveTimer();
        if (room == null) {
            return;
        }
        Log.d(TAG, "正在离开房间并清理资源...");
        // Unregistered first so no further room events run on a screen that is shutting down.
        room.unregisterRoomListener();

        if (room.getLocalUser() != null) {
            // 取消发布本地的流
            List<RCRTCOutputStream> streamsToUnpublish = new ArrayList<>();
            if (RCRTCEngine.getInstance().getDefaultAudioStream() != null) {
                streamsToUnpublish.add(RCRTCEngine.getInstance().getDefaultAudioStream());
            }
            if (isSharing && RCRTCEngine.getInstance().getScreenShareVideoStream() != null) {
                streamsToUnpublish.add(RCRTCEngine.getInstance().getScreenShareVideoStream());
            }
            if (!streamsToUnpublish.isEmpty()) {
                room.getLocalUser().unpublishStreams(streamsToUnpublish, null);
            }
        }

        if (isSharing && RCRTCEngine.getInstance().getScreenShareVideoStream() != null) {
            RCRTCEngine.getInstance().getScreenShareVideoStream().stopCaptureScreen();
        }

        // Both success and failure release the engine with unInit, so a failed leave still frees
        // it.
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "成功离开房间");
                RCRTCEngine.getInstance().unInit();
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                Log.e(TAG, "离开房间失败: " + rtcErrorCode.getReason());
                RCRTCEngine.getInstance().unInit();
            }
        });
        // Cleared right away rather than in the callback, so later calls and pending capture
        // callbacks see the room as gone.
        room = null;
    }
}
