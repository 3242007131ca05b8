// Stand-in for the RongCloud RTC SDK: another user of a joined room.
package cn.rongcloud.rtc.api;

import java.util.List;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

public class RCRTCRemoteUser {
    private final RCRTCRoom session;

    RCRTCRemoteUser(RCRTCRoom session) {
        this.session = session;
    }

    public List<RCRTCInputStream> getStreams() {
        return session.localUser().publishedStreams();
    }
}
