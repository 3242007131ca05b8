// Stand-in for the RongCloud RTC SDK: the microphone stream (no audio device here; it keeps its mute flag).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCMicOutputStream extends RCRTCOutputStream {
    private boolean microphoneDisabled;

    public RCRTCMicOutputStream() {
        super(RCRTCMediaType.AUDIO, "RongCloudRTC");
    }

    public void setMicrophoneDisable(boolean disable) {
        microphoneDisabled = disable;
    }
}
