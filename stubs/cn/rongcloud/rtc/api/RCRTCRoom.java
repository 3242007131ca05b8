// Stand-in for the RongCloud RTC SDK: a room as one joined user sees it; rooms live in this process only.
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;

/**
 * Only users that joined through this same process ever appear as remote users or receive join and
 * leave events, whereas the SDK sees users who joined the room from other devices through
 * RongCloud's servers.
 */
public class RCRTCRoom {
    /** Every joined user of every room in this process, by room id. */
    private static final Map<String, List<RCRTCRoom>> ROOMS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String roomId;
    private final RCRTCLocalUser localUser;
    private volatile IRCRTCRoomEventsListener listener;
    private volatile boolean left;

    private RCRTCRoom(String roomId) {
        this.roomId = roomId;
        this.localUser = new RCRTCLocalUser(this);
    }

    static RCRTCRoom join(String roomId) {
        RCRTCRoom room = new RCRTCRoom(roomId);
        synchronized (ROOMS) {
            ROOMS.computeIfAbsent(roomId, id -> new ArrayList<>()).add(room);
        }
        RCRTCRemoteUser joined = new RCRTCRemoteUser(room);
        room.notifyOthers(l -> l.onUserJoined(joined));
        return room;
    }

    void leave() {
        synchronized (ROOMS) {
            if (left) return;
            left = true;
            List<RCRTCRoom> members = ROOMS.get(roomId);
            members.remove(this);
            if (members.isEmpty()) ROOMS.remove(roomId);
        }
        listener = null;
        RCRTCRemoteUser gone = new RCRTCRemoteUser(this);
        notifyOthers(l -> l.onUserLeft(gone));
    }

    boolean hasLeft() {
        return left;
    }

    /** The other joined users of this room. */
    List<RCRTCRoom> others() {
        synchronized (ROOMS) {
            List<RCRTCRoom> others = new ArrayList<>(ROOMS.getOrDefault(roomId, new ArrayList<>()));
            others.remove(this);
            return others;
        }
    }

    /** Delivers an event to the listeners of the other users, on the main thread. */
    void notifyOthers(Consumer<IRCRTCRoomEventsListener> event) {
        for (RCRTCRoom other : others()) {
            other.mainHandler.post(() -> {
                IRCRTCRoomEventsListener l = other.listener;
                if (l != null && !other.left) event.accept(l);
            });
        }
    }

    RCRTCLocalUser localUser() {
        return localUser;
    }

    public RCRTCLocalUser getLocalUser() {
        return left ? null : localUser;
    }

    public List<RCRTCRemoteUser> getRemoteUsers() {
        List<RCRTCRemoteUser> users = new ArrayList<>();
        for (RCRTCRoom other : others()) users.add(new RCRTCRemoteUser(other));
        return users;
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        this.listener = listener;
    }

    public void unregisterRoomListener() {
        this.listener = null;
    }
}
