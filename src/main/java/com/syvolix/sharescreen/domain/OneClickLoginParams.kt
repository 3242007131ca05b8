package com.syvolix.sharescreen.domain

import android.app.Activity

/**
 * Holds an Activity, so don't keep it beyond that activity's lifetime.
 */
data class OneClickLoginParams(
    val activity: Activity // 我们需要一个 Activity 来启动 SDK 的授权页
)
