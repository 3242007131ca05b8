// Stand-in for the RongCloud IM SDK: sending messages and the listeners for received ones.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private static String appKey;

    public static void init(Context context, String appKey, InitOption option) {
        if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("Can't init: app key is empty");
        RongCoreClient.appKey = appKey;
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** Sends through the connection of RongIMClient.connect; callbacks come on the main thread. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCoreCallback.ISendMessageCallback callback) {
        ImConnection.INSTANCE.send(message, callback);
    }

    public static boolean addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return ImConnection.INSTANCE.listeners.add(listener);
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return ImConnection.INSTANCE.listeners.remove(listener);
    }
}
