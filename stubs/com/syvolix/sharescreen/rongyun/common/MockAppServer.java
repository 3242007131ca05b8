// Stand-in for the IM demo's app server: gets an IM token for a user id from the server replacement (im/token).
package com.syvolix.sharescreen.rongyun.common;

import android.os.Handler;
import android.os.Looper;

import com.zaldalor.aagxsjpcall.BuildConfig;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MockAppServer {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public interface GetTokenCallback {
        void onGetTokenSuccess(String token);

        void onGetTokenFailed(String code);
    }

    /** appKey and appSecret are not needed by the server replacement. Callbacks come on the main thread. */
    public static void getToken(String appKey, String appSecret, String userId, GetTokenCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String baseUrl = System.getProperty("sharescreen.baseUrl", BuildConfig.BASE_URL);
        String body;
        try {
            body = new JSONObject().put("user_id", userId).toString();
        } catch (Exception e) {
            main.post(() -> callback.onGetTokenFailed("-1"));
            return;
        }
        Request request = new Request.Builder().url(HttpUrl.get(baseUrl).resolve("im/token"))
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8"))).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onGetTokenFailed("-1"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String code;
                try (Response r = response) {
                    JSONObject envelope = new JSONObject(r.body().string());
                    if (envelope.getInt("code") == 0) {
                        String token = envelope.getJSONObject("data").getString("token");
                        main.post(() -> callback.onGetTokenSuccess(token));
                        return;
                    }
                    code = String.valueOf(envelope.getInt("code"));
                } catch (Exception e) {
                    code = String.valueOf(response.code());
                }
                String failure = code;
                main.post(() -> callback.onGetTokenFailed(failure));
            }
        });
    }
}
