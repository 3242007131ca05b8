// Stand-in for the RongCloud RTC SDK: the error handed to failure callbacks.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    ENGINE_NOT_INITIALIZED("engine not initialized"),
    NOT_IN_ROOM("not in a room"),
    STREAM_NOT_AVAILABLE("stream not available");

    private final String reason;

    RTCErrorCode(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
