// Stand-in for the RongCloud RTC SDK: the video renderer, a plain View here.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.View;

import cn.rongcloud.rtc.core.RendererCommon;

public class RCRTCVideoView extends View {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setScalingType(RendererCommon.ScalingType type) {
        scalingType = type;
    }
}
