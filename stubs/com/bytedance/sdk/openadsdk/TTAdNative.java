// Stand-in for the Pangle (CSJ) ad SDK: loads ads; every splash load answers that there is no ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    /** The error a load gets when no ad fills the slot. */
    static final int NO_AD = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for slot " + slot.getCodeId())));
    }
}
