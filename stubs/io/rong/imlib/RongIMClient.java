// Stand-in for the RongCloud IM SDK: connecting to the IM service (the relay of the server replacement).
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Asks the relay whose IM token this is; timeLimit in seconds, 0 for none. Callbacks come on the main thread. */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        ImConnection.INSTANCE.connect(token, timeLimit, callback);
    }

    public static void connect(String token, ConnectCallback callback) {
        connect(token, 0, callback);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ImConnection.INSTANCE.status();
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ConnectionErrorCode {
        /** The relay knows no such IM token (its code 31004). */
        RC_CONN_TOKEN_INCORRECT,
        /** The relay refused the connection with another code. */
        RC_CONN_REFUSED,
        RC_CONNECT_TIMEOUT,
        RC_NET_UNAVAILABLE
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, CONNECTING, UNCONNECTED, NETWORK_UNAVAILABLE }
    }
}
