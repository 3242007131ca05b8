// Stand-in for the RongCloud IM SDK: receives the messages sent to the connected user, on the main thread.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    /** Called for each received message; unless overridden it hands the message to the four-argument form. */
    public void onReceivedMessage(Message message, ReceivedProfile profile) {
        onReceivedMessage(message, profile.getLeft(), profile.hasPackage(), profile.isOffline());
    }

    public void onReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
    }
}
