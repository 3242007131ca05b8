package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.DetailEvent

internal class DetailEventHandler(
    private val context: Context,
    private val navController: NavController,
    private val isLoadingAction: MutableState<Boolean>,
) {
    suspend operator fun invoke(event: DetailEvent) {
        val isLoading = event is DetailEvent.Loading
        // Every non-Loading event clears the loading flag first, so Toast and Navigation also end
        // loading.
        if (!isLoading) isLoadingAction.value = false
        // Event kinds not listed hit the else branch and get only the reset above.
        when (event) {
            is DetailEvent.Loading -> isLoadingAction.value = true
            is DetailEvent.Idle -> isLoadingAction.value = false
            is DetailEvent.Toast -> {
                Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                // 删除成功后返回上一页
                if (event.message == "删除成功") navController.popBackStack()
            }

            is DetailEvent.Navigation -> navController.navigate(event.route)
            else -> {}
        }
    }
}
