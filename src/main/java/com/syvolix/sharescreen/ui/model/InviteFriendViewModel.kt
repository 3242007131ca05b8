/*
 * Loads a poster image once and lets the user save or share it. On init, the first repository
 * profile supplies hbUrl, Coil fetches it into a software bitmap kept in posterBitmap, and uiState
 * reports loading, the url or an error. The save action and both share actions read that bitmap
 * and show a toast instead while it is null. Saving goes to the gallery through MediaStore, and
 * sharing goes through ShareUtils.
 */
package com.syvolix.sharescreen.ui.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.utils.ShareUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

@HiltViewModel
class InviteFriendViewModel @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Starts with isLoading true from the InviteUiState defaults, so the screen shows loading
     * before the coroutine runs.
     */
    private val _uiState = MutableStateFlow(InviteUiState())
    val uiState: StateFlow<InviteUiState> = _uiState.asStateFlow()

    /**
     * Kept outside uiState; it stays null while loading and after any failed load, which is what
     * the action methods check.
     */
    private var posterBitmap:  MutableState<Bitmap?> = mutableStateOf(null)

    init {
        loadPosterUrl()
    }

    private fun loadPosterUrl() {
        viewModelScope.launch {
            // Only the first emitted profile is used, so later profile changes never reload the
            // poster; an empty flow gives null.
            val profile = userProfileRepository.getUserProfileFlow().firstOrNull()
            val url = profile?.hbUrl
            // A missing profile and a null or blank url both end here, leaving posterUrl null.
            if (url.isNullOrBlank()) {
                _uiState.update { it.copy(isLoading = false, error = "海报链接不存在") }
            } else {
                _uiState.update { it.copy(isLoading = true, posterUrl = url) }
                posterBitmap.value=loadBitmapFromUrl(url)
                // Runs whether or not a bitmap came back; a failed fetch leaves error unset and
                // posterBitmap null.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    private suspend fun loadBitmapFromUrl(url: String): Bitmap? {
        // 直接使用 Coil 加载图片为 Drawable，再转换为 Bitmap
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false) // 必须为 false 才能获取到 Bitmap
            .build()
        val imageLoader = Coil.imageLoader(context)
        // Suspends until the request finishes; failures come back as a non-success result rather
        // than as an exception.
        val result = imageLoader.execute(imageRequest)
        if (result is SuccessResult) {
            val drawable = result.drawable
            // Any other drawable type falls through to null as well.
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
        }
        return null
    }

    fun savePosterToGallery() {
        val bitmap = posterBitmap.value
        if (bitmap == null) {
            Toast.makeText(context, "图片尚未加载完成", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val saved = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                "invite_poster_${System.currentTimeMillis()}.jpg",
                "Invite Poster"
            )
            // insertImage answers null, without throwing, when the image was not stored.
            Toast.makeText(context, if (saved != null) "图片已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    fun shareToWeChatFriend() {
        // Friend and timeline sharing differ only in which ShareUtils method is called.
        val bitmap = posterBitmap.value
        if (bitmap != null) ShareUtils.shareImageToWeChatFriend(context, bitmap)
        else Toast.makeText(context, "图片加载失败，无法分享", Toast.LENGTH_SHORT).show()
    }

    fun shareToWeChatTimeline() {
        val bitmap = posterBitmap.value
        if (bitmap != null) ShareUtils.shareImageToWeChatTimeline(context, bitmap)
        else Toast.makeText(context, "图片加载失败，无法分享", Toast.LENGTH_SHORT).show()
    }
}
