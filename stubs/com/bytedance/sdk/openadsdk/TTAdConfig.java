// Stand-in for the Pangle (CSJ) ad SDK: SDK settings.
package com.bytedance.sdk.openadsdk;

/**
 * Holds the settings without any getter, so nothing reads them here; the SDK initializes with this
 * app id and custom controller.
 */
public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final boolean supportMultiProcess;
    private final TTCustomController customController;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
        supportMultiProcess = b.supportMultiProcess;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String value) {
            appId = value;
            return this;
        }

        public Builder appName(String value) {
            appName = value;
            return this;
        }

        public Builder debug(boolean value) {
            debug = value;
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            supportMultiProcess = value;
            return this;
        }

        public Builder customController(TTCustomController value) {
            customController = value;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
