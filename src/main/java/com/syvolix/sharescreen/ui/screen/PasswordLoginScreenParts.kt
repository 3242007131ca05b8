/*
 * Supplies slot lambdas for the password login screen: an empty top bar title, a back arrow icon,
 * and three text links that take the ambient text style and change only its color.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import com.syvolix.sharescreen.ui.theme.TextSlightGray

/**
 * Emits nothing, so the top bar gets a title slot but shows no title.
 */
internal val passwordLoginTopBarTitle: @Composable () -> Unit = @Composable { }

internal val passwordLoginBackIcon: @Composable () -> Unit = @Composable {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        "Back"
    )
}

/**
 * The RowScope receiver lets these fill Row-scoped content slots. The copy keeps size and weight
 * from LocalTextStyle and overrides only the color.
 */
internal val codeLoginLinkText: @Composable RowScope.() -> Unit = @Composable {
    Text("验证码登录", style = LocalTextStyle.current.copy(color = TextSlightGray))
}

internal val forgotPasswordLinkText: @Composable RowScope.() -> Unit = @Composable {
    Text("忘记密码?", style = LocalTextStyle.current.copy(color = agreementLinkBlue))
}

internal val registerLinkText: @Composable RowScope.() -> Unit = @Composable {
    Text("注册账号", style = LocalTextStyle.current.copy(color = agreementLinkBlue))
}
