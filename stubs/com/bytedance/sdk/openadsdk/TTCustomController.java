// Stand-in for the Pangle (CSJ) ad SDK: what device data the app lets the SDK read.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseMessage() {
        return true;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
