// Stand-in for the RongCloud RTC SDK: the media type of a stream.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO, VIDEO
}
