// Stand-in for the RongCloud RTC SDK: a stream another user of the room has published.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCInputStream {
    private final RCRTCMediaType mediaType;
    private final String tag;

    public RCRTCInputStream(RCRTCMediaType mediaType, String tag) {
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
