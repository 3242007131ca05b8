// Stand-in for the RongCloud RTC SDK: events of the other users in a joined room.
package cn.rongcloud.rtc.api.callback;

import java.util.List;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

public abstract class IRCRTCRoomEventsListener {
    public abstract void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams);

    public abstract void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams);

    public abstract void onUserJoined(RCRTCRemoteUser remoteUser);

    public abstract void onUserLeft(RCRTCRemoteUser remoteUser);

    public abstract void onUserOffline(RCRTCRemoteUser remoteUser);

    public abstract void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute);

    public abstract void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute);

    public abstract void onPublishLiveStreams(List<RCRTCInputStream> streams);

    public abstract void onUnpublishLiveStreams(List<RCRTCInputStream> streams);
}
