/*
 * Shows the invitation poster from the InviteFriendViewModel's uiState, with an error line, a
 * loading spinner and three action buttons. Each button only calls a ViewModel method: save to
 * gallery, share to a WeChat friend, or share to the timeline. The buttons stay enabled in every
 * state, including before a poster has loaded.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel

/**
 * The invitation poster (the profile's hb_url) with save-to-gallery and WeChat share; the
 * ViewModel reports results itself as toasts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteFriendScreen(navController: NavController, viewModel: InviteFriendViewModel) {
    // State is collected only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("邀请好友") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { inner ->
        Column(
            modifier = Modifier.fillMaxSize().padding(inner).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An error message is drawn above the poster area and does not replace it.
            uiState.error?.let { Text(it, color = Color.Red) }
            // AsyncImage returns Unit, so the elvis branch runs only when posterUrl is null. The
            // Spacer then takes the same weight, keeping the spinner and buttons at the bottom.
            uiState.posterUrl?.let { url ->
                AsyncImage(model = url, contentDescription = "邀请海报", modifier = Modifier.fillMaxWidth().weight(1f))
            } ?: Spacer(modifier = Modifier.weight(1f))
            // The spinner sits between the poster area and the buttons and does not block them.
            if (uiState.isLoading) CircularProgressIndicator()
            Spacer(modifier = Modifier.height(16.dp))
            // SpaceEvenly gives equal gaps around the three buttons across the full width.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                OutlinedButton(onClick = { viewModel.savePosterToGallery() }) { Text("保存到相册") }
                Button(onClick = { viewModel.shareToWeChatFriend() }) { Text("微信好友") }
                Button(onClick = { viewModel.shareToWeChatTimeline() }) { Text("朋友圈") }
            }
        }
    }
}
