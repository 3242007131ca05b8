// Stand-in for the RongCloud RTC SDK: engine settings.
package cn.rongcloud.rtc.api;

/**
 * Nothing reads these flags here; the SDK uses hardware codecs when they are set.
 */
public class RCRTCConfig {
    private final boolean hardwareDecoder;
    private final boolean hardwareEncoder;

    private RCRTCConfig(Builder builder) {
        hardwareDecoder = builder.hardwareDecoder;
        hardwareEncoder = builder.hardwareEncoder;
    }

    public static class Builder {
        private boolean hardwareDecoder;
        private boolean hardwareEncoder;

        public static Builder create() {
            return new Builder();
        }

        public Builder enableHardwareDecoder(boolean enable) {
            hardwareDecoder = enable;
            return this;
        }

        public Builder enableHardwareEncoder(boolean enable) {
            hardwareEncoder = enable;
            return this;
        }

        public RCRTCConfig build() {
            return new RCRTCConfig(this);
        }
    }
}
