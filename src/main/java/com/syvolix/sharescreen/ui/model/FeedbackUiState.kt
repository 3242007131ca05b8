/*
 * Form state for the feedback screen: the text, the chosen image Uris and a submitting flag.
 */
package com.syvolix.sharescreen.ui.model

import android.net.Uri

data class FeedbackUiState(
    val feedbackText: String = "",
    val selectedImages: List<Uri> = emptyList(),
    val isSubmitting: Boolean = false,
)
