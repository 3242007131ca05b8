package com.syvolix.sharescreen.ui.theme

// 与 Color.kt 中同一角色的小写拼写，供使用这种写法的页面引用。
// 放在单独文件里：同一文件中 TextDark 与 textDark 的 getter 会得到相同的 JVM 名。

val textDark = TextDark
val textSlightGray = TextSlightGray
val remoteButtonBlue = RemoteButtonBlue
