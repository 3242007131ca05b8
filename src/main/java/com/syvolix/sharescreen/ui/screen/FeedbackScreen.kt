/*
 * Builds the feedback form from the ViewModel's uiState: text, chosen images and submitting flag.
 * Every edit, image pick, image removal and submit is passed to a ViewModel method, and the screen
 * redraws from the next uiState. One-shot FeedbackEvents from viewModel.event are shown as short
 * toasts. The top bar's action opens the feedback list route.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.syvolix.sharescreen.FEEDBACK_LIST_ROUTE
import com.syvolix.sharescreen.ui.model.FeedbackEvent
import com.syvolix.sharescreen.ui.model.FeedbackViewModel
import com.syvolix.sharescreen.ui.theme.TextSlightGray

/**
 * Feedback: up to 300 characters and nine images (tap an image to remove it), uploaded and
 * submitted by the ViewModel; results are toasts. The bar leads to the list of earlier feedback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(navController: NavController, viewModel: FeedbackViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // produced in the background is seen on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // GetMultipleContents returns a list of content Uris. If the user cancels, the list is empty,
    // and it goes to onImagesSelected unchanged.
    val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.onImagesSelected(uris)
    }

    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves. Events emitted while the screen is gone are not collected here.
    LaunchedEffect(Unit) {
        // The when has no else, so every FeedbackEvent subtype needs its own branch here to
        // produce a message.
        viewModel.event.collect { event ->
            val message = when (event) {
                is FeedbackEvent.SubmissionSuccess -> event.message
                is FeedbackEvent.SubmissionFailure -> event.message
            }
            // The composition's LocalContext is captured, so the toast belongs to the hosting
            // activity.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("意见反馈") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = { TextButton(onClick = { navController.navigate(FEEDBACK_LIST_ROUTE) }) { Text("反馈记录") } }
            )
        }
    ) { inner ->
        Column(modifier = Modifier.fillMaxSize().padding(inner).padding(16.dp)) {
            // The field holds no text of its own: each keystroke goes to onFeedbackTextChanged,
            // and the shown value is whatever uiState holds next.
            OutlinedTextField(
                value = uiState.feedbackText,
                onValueChange = viewModel::onFeedbackTextChanged,
                modifier = Modifier.fillMaxWidth().height(180.dp),
                placeholder = { Text("请描述您遇到的问题或建议") }
            )
            // The counter only displays length against 300, for example "12/300". The field itself
            // sets no limit.
            Text("${uiState.feedbackText.length}/300", color = TextSlightGray, modifier = Modifier.align(Alignment.End))
            Spacer(modifier = Modifier.height(12.dp))
            Text("图片 (${uiState.selectedImages.size}/9)", color = TextSlightGray)
            LazyRow {
                // Tapping a thumbnail removes that exact Uri from the selection.
                items(uiState.selectedImages) { uri ->
                    AsyncImage(
                        model = uri,
                        contentDescription = "已选图片",
                        modifier = Modifier.size(72.dp).padding(4.dp).clickable { viewModel.onRemoveImage(uri) }
                    )
                }
            }
            // The picker is only asked for image MIME types. The button turns off at 9 chosen
            // images, so 8 keeps it enabled.
            OutlinedButton(onClick = { pickImages.launch("image/*") }, enabled = uiState.selectedImages.size < 9) {
                Text("添加图片")
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Disabling while isSubmitting stops a second tap from starting another submission
            // before the first one reports back.
            Button(
                onClick = { viewModel.submitFeedback() },
                enabled = !uiState.isSubmitting,
                modifier = Modifier.fillMaxWidth().height(48.dp)
            ) {
                // The Box holds either the spinner or the label, so the button keeps one content
                // slot in both states.
                Box {
                    if (uiState.isSubmitting) CircularProgressIndicator(modifier = Modifier.size(24.dp)) else Text("提交")
                }
            }
        }
    }
}
