/*
 * Adds a text button to a top bar row that opens the password login route.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun RowScope.TopBarActions(navController: NavController) {
    // Each tap pushes password_login_screen without popUpTo, so pressing back returns to this
    // screen.
    TextButton(onClick = { navController.navigate("password_login_screen") }) {
        Text("密码登录", style = MaterialTheme.typography.bodyLarge)
    }
}
