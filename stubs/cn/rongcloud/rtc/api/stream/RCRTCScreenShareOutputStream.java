// Stand-in for the RongCloud RTC SDK: the screen-share video stream; capture reports success (no screen is recorded).
package cn.rongcloud.rtc.api.stream;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RCRTCMediaType;

/**
 * The stored video and audio configs are never read, so they change nothing here, unlike the SDK,
 * which captures by them.
 */
public class RCRTCScreenShareOutputStream extends RCRTCOutputStream {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RCRTCVideoStreamConfig videoConfig;
    private RCRTCScreenShareAudioConfig audioConfig;
    private boolean capturingScreen;
    private boolean capturingAudio;

    public RCRTCScreenShareOutputStream() {
        super(RCRTCMediaType.VIDEO, "RongCloudScreenShare");
    }

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        videoConfig = config;
    }

    public void startCaptureScreen(IRCRTCResultCallback callback) {
        capturingScreen = true;
        mainHandler.post(callback::onSuccess);
    }

    public void stopCaptureScreen() {
        capturingScreen = false;
        capturingAudio = false;
    }

    public void startCaptureAudio(RCRTCScreenShareAudioConfig config, IRCRTCResultCallback callback) {
        audioConfig = config;
        capturingAudio = true;
        mainHandler.post(callback::onSuccess);
    }

    public void stopCaptureAudio() {
        capturingAudio = false;
    }
}
