// Stand-in for the RongCloud IM SDK: error codes of message sending.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        /** Not connected to the IM service. */
        RC_NET_CHANNEL_INVALID,
        /** The relay could not be reached. */
        RC_NET_UNAVAILABLE,
        /** The relay refused the message. */
        RC_MSG_SEND_FAIL
    }
}
