// Stand-in for the RongCloud RTC SDK: a local stream that can be published into a room.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCOutputStream {
    private final RCRTCMediaType mediaType;
    private final String tag;

    protected RCRTCOutputStream(RCRTCMediaType mediaType, String tag) {
        this.mediaType = mediaType;
        this.tag = tag;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    public String getTag() {
        return tag;
    }
}
