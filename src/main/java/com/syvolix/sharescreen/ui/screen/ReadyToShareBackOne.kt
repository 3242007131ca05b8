/*
 * Back action that pops one entry off the given NavController's back stack.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController

internal class ReadyToShareBackOne(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
