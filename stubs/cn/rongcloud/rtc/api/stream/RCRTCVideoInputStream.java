// Stand-in for the RongCloud RTC SDK: a remote video stream, shown in the view it is given.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCVideoInputStream extends RCRTCInputStream {
    private RCRTCVideoView videoView;

    public RCRTCVideoInputStream(String tag) {
        super(RCRTCMediaType.VIDEO, tag);
    }

    public void setVideoView(RCRTCVideoView view) {
        videoView = view;
    }
}
