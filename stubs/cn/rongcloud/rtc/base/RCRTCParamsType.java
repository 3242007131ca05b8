// Stand-in for the RongCloud RTC SDK: the stream parameter values the app picks.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum RCRTCVideoResolution { RESOLUTION_720_1280 }

    public enum RCRTCVideoFps { Fps_15, Fps_30 }

    public enum RCRTCScreenShareAudioUsage { MEDIA }
}
