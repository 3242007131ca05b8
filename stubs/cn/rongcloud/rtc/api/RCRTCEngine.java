// Stand-in for the RongCloud RTC SDK: the engine of this device; joins rooms kept in this process, no media server.
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCScreenShareOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

/**
 * Nothing reads the enableSpeaker flag or the init config here, so neither changes rooms or
 * streams; the SDK's engine switches audio output between loudspeaker and earpiece with
 * enableSpeaker.
 */
public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private RCRTCConfig config;
    private RCRTCMicOutputStream micStream;
    private RCRTCScreenShareOutputStream screenStream;
    private boolean speakerEnabled = true;
    /** Rooms joined and not yet left; leaveRoom leaves the latest. */
    private final List<RCRTCRoom> joined = new ArrayList<>();

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    /** A second init while initialized keeps the streams and rooms. */
    public synchronized void init(Context context, RCRTCConfig config) {
        this.config = config;
        if (this.context != null) return;
        this.context = context.getApplicationContext();
        micStream = new RCRTCMicOutputStream();
        screenStream = new RCRTCScreenShareOutputStream();
    }

    /** Leaves every joined room and drops the streams; init is needed again. */
    public void unInit() {
        List<RCRTCRoom> rooms;
        synchronized (this) {
            rooms = new ArrayList<>(joined);
            joined.clear();
            if (screenStream != null) screenStream.stopCaptureScreen();
            context = null;
            micStream = null;
            screenStream = null;
        }
        for (RCRTCRoom room : rooms) room.leave();
    }

    public void joinRoom(String roomId, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        synchronized (this) {
            if (context == null) {
                mainHandler.post(() -> callback.onFailed(RTCErrorCode.ENGINE_NOT_INITIALIZED));
                return;
            }
        }
        RCRTCRoom room = RCRTCRoom.join(roomId);
        synchronized (this) {
            joined.add(room);
        }
        mainHandler.post(() -> callback.onSuccess(room));
    }

    public void leaveRoom(IRCRTCResultCallback callback) {
        RCRTCRoom room = null;
        synchronized (this) {
            if (!joined.isEmpty()) room = joined.remove(joined.size() - 1);
        }
        if (room == null) {
            mainHandler.post(() -> callback.onFailed(RTCErrorCode.NOT_IN_ROOM));
            return;
        }
        room.leave();
        mainHandler.post(callback::onSuccess);
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public synchronized RCRTCMicOutputStream getDefaultAudioStream() {
        return micStream;
    }

    public synchronized RCRTCScreenShareOutputStream getScreenShareVideoStream() {
        return screenStream;
    }
}
