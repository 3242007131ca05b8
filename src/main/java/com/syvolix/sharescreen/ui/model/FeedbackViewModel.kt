/*
 * Drives a feedback form. The text and the picked image URIs live in one StateFlow of
 * FeedbackUiState, and one-shot success or failure messages go out through a SharedFlow.
 * Submitting works from a snapshot of the state: it uploads every image concurrently and sends the
 * feedback request only when every upload returned a URL. After a success the form resets to a
 * fresh FeedbackUiState.
 */
package com.syvolix.sharescreen.ui.model

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase
import com.syvolix.sharescreen.domain.UploadImageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val uploadImageUseCase: UploadImageUseCase,
    private val submitFeedbackUseCase: SubmitFeedbackUseCase
) : ViewModel() {

    private val TAG = "FeedbackViewModel"

    private val _uiState = MutableStateFlow(FeedbackUiState())
    val uiState: StateFlow<FeedbackUiState> = _uiState.asStateFlow()

    /**
     * With no replay or extra buffer, emit suspends until the current collectors take the event,
     * and an event emitted while nobody collects is dropped.
     */
    private val _event = MutableSharedFlow<FeedbackEvent>()
    val event: SharedFlow<FeedbackEvent> = _event.asSharedFlow()

    fun onFeedbackTextChanged(text: String) {
        // Text longer than 300 characters is rejected whole, not truncated, so the field keeps its
        // previous value.
        if (text.length <= 300) {
            _uiState.update { it.copy(feedbackText = text) }
        }
    }

    fun onImagesSelected(uris: List<Uri>) {
        // New URIs go after the existing ones, duplicates are dropped, and the list is capped at
        // 9. For example, with 7 held and 4 picked, only the first 2 new ones are kept.
        _uiState.update { currentState ->
            val newImages = (currentState.selectedImages + uris).distinct().take(9)
            currentState.copy(selectedImages = newImages)
        }
    }

    fun onRemoveImage(uri: Uri) {
        _uiState.update { currentState ->
            currentState.copy(selectedImages = currentState.selectedImages - uri)
        }
    }

    fun submitFeedback() {
        val currentState = _uiState.value
        if (currentState.feedbackText.isBlank()) {
            viewModelScope.launch { _event.emit(FeedbackEvent.SubmissionFailure("反馈内容不能为空")) }
            return
        }
        // Ignores calls while a submission is running; a blank text is still reported before this
        // check is reached.
        if (currentState.isSubmitting) return

        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true) }
            Log.d(TAG, "Submission started. Uploading ${currentState.selectedImages.size} images.")

            // Upload all images in parallel; a failed upload yields null
            val uploadedImageUrls = currentState.selectedImages.map {
                async {
                    try {
                        // Only the first emission of the upload flow is used. A failed Result, an
                        // empty flow or any thrown error all become null here.
                        uploadImageUseCase(it).first().getOrThrow().fileUrl
                    } catch (e: Throwable) {
                        null
                    }
                }
            }.awaitAll().filterNotNull()

            Log.d(TAG, "Image uploading finished. ${uploadedImageUrls.size} of ${currentState.selectedImages.size} images succeeded.")

            // Comparing counts catches any null filtered out above. For example, 3 images with one
            // failed upload gives 2 of 3, so the request is never sent.
            if (uploadedImageUrls.size != currentState.selectedImages.size) {
                _uiState.update { it.copy(isSubmitting = false) }
                _event.emit(FeedbackEvent.SubmissionFailure("部分图片上传失败，请重试"))
                return@launch
            }

            val request = SubmitFeedbackRequest(
                1,
                currentState.feedbackText,
                uploadedImageUrls
            )

            // On failure the text and images are kept so the user can retry. On success the state
            // is replaced first, and the update after collection clears isSubmitting in both
            // cases.
            submitFeedbackUseCase(request).collect { result ->
                result.fold(
                    onSuccess = {
                        Log.d(TAG, "Feedback submitted successfully.")
                        _event.emit(FeedbackEvent.SubmissionSuccess("反馈已提交，感谢您的支持！"))
                        _uiState.value = FeedbackUiState() // Reset form on success
                    },
                    onFailure = { error ->
                        Log.e(TAG, "Feedback submission failed.", error)
                        _event.emit(FeedbackEvent.SubmissionFailure(error.message ?: "提交失败，请重试"))
                    }
                )
            }
             _uiState.update { it.copy(isSubmitting = false) }
        }
    }
}
