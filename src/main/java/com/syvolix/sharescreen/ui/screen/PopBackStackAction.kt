/*
 * A function value that pops the NavController back stack once per call and discards the Boolean
 * result.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
