// Stand-in for the RongCloud RTC SDK: video stream settings.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

/**
 * Fields are only stored and nothing reads them here, whereas the SDK encodes the stream at this
 * resolution, frame rate and bitrate range.
 */
public class RCRTCVideoStreamConfig {
    private final RCRTCParamsType.RCRTCVideoResolution resolution;
    private final RCRTCParamsType.RCRTCVideoFps fps;
    private final int minRate;
    private final int maxRate;

    private RCRTCVideoStreamConfig(Builder builder) {
        resolution = builder.resolution;
        fps = builder.fps;
        minRate = builder.minRate;
        maxRate = builder.maxRate;
    }

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution resolution;
        private RCRTCParamsType.RCRTCVideoFps fps;
        private int minRate;
        private int maxRate;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution value) {
            resolution = value;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps value) {
            fps = value;
            return this;
        }

        public Builder setMinRate(int value) {
            minRate = value;
            return this;
        }

        public Builder setMaxRate(int value) {
            maxRate = value;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return new RCRTCVideoStreamConfig(this);
        }
    }
}
