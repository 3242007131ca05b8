package com.syvolix.sharescreen.ui.screen

// 脉冲参数
internal data class Pulse(val scale: Float, val alpha: Float)
