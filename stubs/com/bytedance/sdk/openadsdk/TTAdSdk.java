// Stand-in for the Pangle (CSJ) ad SDK: starts after init; it has no ads to serve.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static volatile boolean ready;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "init must come before start");
            return;
        }
        ready = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
