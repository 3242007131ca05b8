/*
 * Events sent across the app; handleApiResponse posts ForceLogout on error code 8001.
 */
package com.syvolix.sharescreen.core.common

sealed class GlobalEvent {
    /**
     * 强制用户重新登录的事件
     */
    data object ForceLogout : GlobalEvent()
}
