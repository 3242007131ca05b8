// Stand-in for the RongCloud RTC SDK: renderer settings.
package cn.rongcloud.rtc.core;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT }
}
