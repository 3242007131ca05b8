// Stand-in for the RongCloud RTC SDK: which played audio the screen share captures.
package cn.rongcloud.rtc.api.stream;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCScreenShareAudioConfig {
    private final List<RCRTCParamsType.RCRTCScreenShareAudioUsage> usages;

    private RCRTCScreenShareAudioConfig(List<RCRTCParamsType.RCRTCScreenShareAudioUsage> usages) {
        this.usages = usages;
    }

    public static class Builder {
        private final List<RCRTCParamsType.RCRTCScreenShareAudioUsage> usages = new ArrayList<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder addMatchingUsage(RCRTCParamsType.RCRTCScreenShareAudioUsage usage) {
            usages.add(usage);
            return this;
        }

        public RCRTCScreenShareAudioConfig build() {
            return new RCRTCScreenShareAudioConfig(usages);
        }
    }
}
