package com.syvolix.sharescreen

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.ui.model.RongCloudViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var eventBus: GlobalEventBus

    @Inject
    lateinit var userPrefsRepository: UserPreferencesRepository

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    private val rongCloudViewModel: RongCloudViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed before setContent; collection runs in lifecycleScope and stops when the
        // activity is destroyed.
        observeGlobalEvents()

        setContent {
            ShareScreenTheme {
                AppNavigation(rongCloudViewModel)
            }
        }
    }

    private fun observeGlobalEvents() {
        lifecycleScope.launch {
            // collectLatest cancels a running handler when a newer event arrives, so the logout
            // work launches its own coroutine.
            eventBus.events.collectLatest { event ->
                Log.d("MainActivity", "Global event received: $event")
                when (event) {
                    is GlobalEvent.ForceLogout -> {
                        handleForceLogout()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun handleForceLogout() {
        // Events arriving once this activity is finishing or destroyed are ignored, preventing a
        // second restart.
        if (isFinishing || isDestroyed) return
        
        lifecycleScope.launch {
            // 1. 清除本地用户数据
            userPrefsRepository.clearUserLoginInfo()
            userProfileRepository.clearUserProfile()
            // 2. 提示用户
            Toast.makeText(this@MainActivity, "您已退出登录，请重新登录", Toast.LENGTH_LONG).show()
            // 3. 重启应用
            val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                // Clears the existing task, so the new instance starts as its root with no back
                // stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finishAffinity()
        }
    }
}
