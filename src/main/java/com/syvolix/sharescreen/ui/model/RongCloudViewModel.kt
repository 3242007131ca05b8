/*
 * Turns incoming RongCloud text messages into one observable screen-share invitation state for as
 * long as the ViewModel lives. The listener is added in init and removed in onCleared, and it
 * updates the state inside viewModelScope. An invite message replaces any earlier invitation. A
 * cancel clears it only when its sender matches the current inviter. The UI calls
 * clearInvitationEvent after handling an invitation.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.RongCloudManager
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.rong.imlib.RongCoreClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.TextMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RongCloudViewModel @Inject constructor(
    private val rongCloudManager: RongCloudManager,
    private val userPrefsRepository: UserPreferencesRepository
) : ViewModel() {

    private val TAG = "RongCloudViewModel"

    /**
     * Holds at most one pending invitation, and null means none.
     */
    private val _invitationEvent = MutableStateFlow<InvitationEvent?>(null)
    val invitationEvent = _invitationEvent.asStateFlow()

    // 全局消息监听：处理屏幕共享邀请与取消
    private val messageListener = object : OnReceiveMessageWrapperListener() {
        override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
            if (message.content is TextMessage) {
                val textMessage = message.content as TextMessage
                val rawContent = textMessage.content
                // Messages without a sender ID are dropped, since the cancel check compares
                // senders.
                val senderId = message.senderUserId ?: return // 确保发送者 ID 存在
                
                Log.d(TAG, "Global listener received message: '$rawContent' from $senderId")

                // Launches in viewModelScope, which is cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    if (rawContent.startsWith("INVITE_SHARE_SCREEN:roomId=")) {
                        // Example: "INVITE_SHARE_SCREEN:roomId=r1" gives roomId "r1".
                        val roomId = rawContent.substringAfter("INVITE_SHARE_SCREEN:roomId=")
                        Log.i(TAG, "New invitation received from $senderId for room $roomId.")
                        _invitationEvent.value = InvitationEvent(fromUserId = senderId, roomId = roomId)
                        
                    } else if (rawContent == "CANCEL_SHARE_SCREEN") {
                        // With no pending invitation the value is null, so any cancel is ignored;
                        // a cancel from a different user is ignored too.
                        if (senderId == _invitationEvent.value?.fromUserId) {
                            Log.i(TAG, "Invitation from $senderId was canceled.")
                            clearInvitationEvent()
                        }
                    }
                }
            }
        }
    }

    init {
        Log.d(TAG, "Initializing and adding global message listener.")
        RongCoreClient.addOnReceiveMessageListener(messageListener)
    }

    override fun onCleared() {
        Log.d(TAG, "Clearing ViewModel and removing global message listener.")
        // Removing the listener added in init keeps the RongCore client from calling into a
        // cleared ViewModel.
        RongCoreClient.removeOnReceiveMessageListener(messageListener)
        super.onCleared()
    }

    /**
     * 清除邀请事件状态的方法
     */
    fun clearInvitationEvent() {
        _invitationEvent.value = null
    }
}
