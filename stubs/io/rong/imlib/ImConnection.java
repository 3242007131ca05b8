// Stand-in for the RongCloud IM SDK: the one connection to the IM relay of the server replacement (plain JSON over HTTP).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaldalor.aagxsjpcall.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class ImConnection {
    static final ImConnection INSTANCE = new ImConnection();

    private static final String TAG = "ImConnection";
    private static final String TEXT_OBJECT_NAME = "RC:TxtMsg";
    private static final int TOKEN_INCORRECT = 31004;
    private static final long POLL_TIMEOUT_MS = 20000;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    final List<OnReceiveMessageWrapperListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient.Builder()
            .readTimeout(POLL_TIMEOUT_MS + 10000, TimeUnit.MILLISECONDS).build();
    /** Connects and sends one after another, so messages leave in the order they were sent. */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private volatile RongIMClient.ConnectionStatusListener.ConnectionStatus status =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile String token;
    private volatile String userId;
    /** Bumped on each connect, which ends the poll loop of the previous one. */
    private volatile int generation;

    /** The relay refused a request: the envelope's code. */
    private static final class RelayException extends Exception {
        final int code;

        RelayException(int code, String msg) {
            super(code + " " + msg);
            this.code = code;
        }
    }

    RongIMClient.ConnectionStatusListener.ConnectionStatus status() {
        return status;
    }

    void connect(String newToken, int timeLimitSeconds, RongIMClient.ConnectCallback callback) {
        status = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING;
        sender.execute(() -> {
            RongIMClient.ConnectionErrorCode error;
            try {
                JSONObject data = (JSONObject) call("im/connect", new JSONObject().put("token", newToken), timeLimitSeconds);
                String id = data.getString("user_id");
                int gen;
                synchronized (this) {
                    token = newToken;
                    userId = id;
                    status = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    gen = ++generation;
                }
                Thread poller = new Thread(() -> pollLoop(newToken, gen), "im-poll");
                poller.setDaemon(true);
                poller.start();
                mainHandler.post(() -> {
                    callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(id);
                });
                return;
            } catch (RelayException e) {
                error = e.code == TOKEN_INCORRECT
                        ? RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                        : RongIMClient.ConnectionErrorCode.RC_CONN_REFUSED;
            } catch (InterruptedIOException e) {
                error = RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT;
            } catch (IOException | JSONException | ClassCastException e) {
                Log.w(TAG, "connect failed", e);
                error = RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE;
            }
            synchronized (this) {
                generation++;
                token = null;
                userId = null;
                status = RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
            }
            RongIMClient.ConnectionErrorCode code = error;
            mainHandler.post(() -> callback.onError(code));
        });
    }

    void send(Message message, IRongCoreCallback.ISendMessageCallback callback) {
        mainHandler.post(() -> callback.onAttached(message));
        sender.execute(() -> {
            IRongCoreEnum.CoreErrorCode error;
            String from = userId;
            String currentToken = token;
            if (currentToken == null) {
                error = IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (!(message.getContent() instanceof TextMessage)) {
                error = IRongCoreEnum.CoreErrorCode.RC_MSG_SEND_FAIL;
            } else {
                try {
                    JSONObject body = new JSONObject()
                            .put("token", currentToken)
                            .put("target_id", message.getTargetId())
                            .put("content", ((TextMessage) message.getContent()).getContent())
                            .put("object_name", TEXT_OBJECT_NAME);
                    JSONObject data = (JSONObject) call("im/send", body, 0);
                    message.setSenderUserId(from);
                    message.setMessageId(data.optString("message_id"));
                    message.setSentTime(data.optLong("sent_time"));
                    mainHandler.post(() -> callback.onSuccess(message));
                    return;
                } catch (RelayException e) {
                    error = IRongCoreEnum.CoreErrorCode.RC_MSG_SEND_FAIL;
                } catch (IOException | JSONException | ClassCastException e) {
                    Log.w(TAG, "send failed", e);
                    error = IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE;
                }
            }
            IRongCoreEnum.CoreErrorCode code = error;
            mainHandler.post(() -> callback.onError(message, code));
        });
    }

    /** Long-polls the relay while this connection is the current one and hands messages to the listeners. */
    private void pollLoop(String pollToken, int gen) {
        while (gen == generation) {
            try {
                HttpUrl url = HttpUrl.get(baseUrl()).resolve("im/poll").newBuilder()
                        .addQueryParameter("token", pollToken)
                        .addQueryParameter("timeout_ms", String.valueOf(POLL_TIMEOUT_MS)).build();
                JSONArray items = (JSONArray) execute(http.newCall(new Request.Builder().url(url).build()));
                if (gen != generation) return;
                status = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Received items whose object name is not RC:TxtMsg are silently dropped here,
                    // unlike the RongCloud SDK, which also delivers the other message types to its
                    // listeners.
                    if (!TEXT_OBJECT_NAME.equals(item.optString("object_name"))) continue;
                    Message message = Message.obtain(item.optString("sender_id"), Conversation.ConversationType.PRIVATE,
                            TextMessage.obtain(item.optString("content")));
                    message.setSenderUserId(item.optString("sender_id"));
                    message.setMessageId(item.optString("message_id"));
                    message.setSentTime(item.optLong("sent_time"));
                    ReceivedProfile profile = new ReceivedProfile(items.length() - 1 - i, false, false);
                    mainHandler.post(() -> {
                        for (OnReceiveMessageWrapperListener listener : listeners) {
                            listener.onReceivedMessage(message, profile);
                        }
                    });
                }
            } catch (RelayException e) {
                if (e.code == TOKEN_INCORRECT) {
                    synchronized (this) {
                        if (gen == generation) status = RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
                    }
                    return;
                }
                pause();
            } catch (IOException | JSONException | ClassCastException e) {
                // The relay is out of reach: reported until a poll gets through again
                if (gen == generation) status = RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE;
                pause();
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String baseUrl() {
        return System.getProperty("sharescreen.baseUrl", BuildConfig.BASE_URL);
    }

    /** POSTs a JSON body to the relay; timeLimitSeconds > 0 bounds the whole call. */
    private Object call(String path, JSONObject body, int timeLimitSeconds) throws IOException, JSONException, RelayException {
        Request request = new Request.Builder().url(HttpUrl.get(baseUrl()).resolve(path))
                .post(RequestBody.create(body.toString(), JSON)).build();
        Call call = http.newCall(request);
        if (timeLimitSeconds > 0) call.timeout().timeout(timeLimitSeconds, TimeUnit.SECONDS);
        return execute(call);
    }

    /** Runs a call and unwraps the {"code","msg","data"} envelope. */
    private static Object execute(Call call) throws IOException, JSONException, RelayException {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            JSONObject envelope = new JSONObject(response.body().string());
            int code = envelope.getInt("code");
            if (code != 0) throw new RelayException(code, envelope.optString("msg"));
            return envelope.opt("data");
        }
    }
}
