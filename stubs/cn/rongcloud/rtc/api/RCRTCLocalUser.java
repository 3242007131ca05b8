// Stand-in for the RongCloud RTC SDK: this device's user in a joined room; publishes and subscribes streams.
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;

/**
 * Publishing only records the stream and tells the other users of this process, and subscribing
 * only checks that the streams are listed; no audio or video moves here, whereas the SDK sends and
 * receives the streams' media.
 */
public class RCRTCLocalUser {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RCRTCRoom room;
    /** Published local streams and the stream the other users receive for each. */
    private final Map<RCRTCOutputStream, RCRTCInputStream> published = new LinkedHashMap<>();

    RCRTCLocalUser(RCRTCRoom room) {
        this.room = room;
    }

    synchronized List<RCRTCInputStream> publishedStreams() {
        return new ArrayList<>(published.values());
    }

    public void publishStream(RCRTCOutputStream stream, IRCRTCResultCallback callback) {
        if (room.hasLeft() || stream == null) {
            fail(callback, room.hasLeft() ? RTCErrorCode.NOT_IN_ROOM : RTCErrorCode.STREAM_NOT_AVAILABLE);
            return;
        }
        RCRTCInputStream remote = null;
        synchronized (this) {
            if (!published.containsKey(stream)) {
                remote = stream.getMediaType() == RCRTCMediaType.VIDEO
                        ? new RCRTCVideoInputStream(stream.getTag())
                        : new RCRTCInputStream(stream.getMediaType(), stream.getTag());
                published.put(stream, remote);
            }
        }
        mainHandler.post(callback::onSuccess);
        if (remote != null) {
            List<RCRTCInputStream> streams = Collections.singletonList(remote);
            RCRTCRemoteUser me = new RCRTCRemoteUser(room);
            room.notifyOthers(l -> l.onRemoteUserPublishResource(me, new ArrayList<>(streams)));
        }
    }

    public void unpublishStreams(List<RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        List<RCRTCInputStream> removed = new ArrayList<>();
        synchronized (this) {
            for (RCRTCOutputStream stream : streams) {
                RCRTCInputStream remote = published.remove(stream);
                if (remote != null) removed.add(remote);
            }
        }
        if (!removed.isEmpty()) {
            RCRTCRemoteUser me = new RCRTCRemoteUser(room);
            room.notifyOthers(l -> l.onRemoteUserUnpublishResource(me, new ArrayList<>(removed)));
        }
        if (callback != null) mainHandler.post(callback::onSuccess);
    }

    /** Succeeds when every stream is still published by another user of the room. */
    public void subscribeStreams(List<RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        List<RCRTCInputStream> available = new ArrayList<>();
        for (RCRTCRoom other : room.others()) available.addAll(other.localUser().publishedStreams());
        if (room.hasLeft()) {
            fail(callback, RTCErrorCode.NOT_IN_ROOM);
        } else if (!available.containsAll(streams)) {
            fail(callback, RTCErrorCode.STREAM_NOT_AVAILABLE);
        } else {
            mainHandler.post(callback::onSuccess);
        }
    }

    private void fail(IRCRTCResultCallback callback, RTCErrorCode code) {
        if (callback != null) mainHandler.post(() -> callback.onFailed(code));
    }
}
