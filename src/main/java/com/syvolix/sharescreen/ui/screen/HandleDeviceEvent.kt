/*
 * Applies one DetailEvent to the UI by setting the caller's loading flag through setLoading,
 * showing a toast, or navigating. Only Loading sets the flag to true. A toast carrying exactly
 * "删除成功" also pops the back stack.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.DetailEvent

internal fun handleDeviceEvent(
    event: DetailEvent,
    context: Context,
    navController: NavController,
    setLoading: (Boolean) -> Unit,
) {
    val isLoading = event is DetailEvent.Loading
    // Every non-Loading event clears the loading flag first, so Toast and Navigation also end
    // loading.
    if (!isLoading) setLoading(false)
    when (event) {
        is DetailEvent.Loading -> setLoading(true)
        is DetailEvent.Idle -> setLoading(false)
        is DetailEvent.Toast -> {
            Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            // 删除成功后返回上一页
            if (event.message == "删除成功") navController.popBackStack()
        }

        is DetailEvent.Navigation -> navController.navigate(event.route)
    }
}
