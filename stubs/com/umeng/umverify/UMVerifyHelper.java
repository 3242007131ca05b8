// Stand-in for the carrier one-click sign-in service: answers a sign-in token for this device's SIM ("onekey:" + its number).
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UMVerifyHelper {
    private static final UMVerifyHelper INSTANCE = new UMVerifyHelper();

    public interface TokenListener {
        void onTokenSuccess(String token);

        void onTokenFailed(String message);
    }

    public static UMVerifyHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** The SIM's number is the system property sharescreen.simMobile; empty means no SIM. */
    public void getLoginToken(TokenListener listener) {
        String mobile = System.getProperty("sharescreen.simMobile", "13800000000");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mobile.isEmpty()) {
                listener.onTokenFailed("no SIM card");
            } else {
                listener.onTokenSuccess("onekey:" + mobile);
            }
        });
    }
}
