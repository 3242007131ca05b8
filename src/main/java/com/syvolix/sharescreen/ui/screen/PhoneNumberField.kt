/*
 * Binds a phone-keyboard text field to a MutableState owned by the caller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

import com.syvolix.sharescreen.ui.common.LoginTextField

@Composable
fun PhoneNumberField(phoneNumber: MutableState<String>) {
    // Every edit is written straight back without filtering, so the caller sees the raw typed
    // text.
    LoginTextField(
        value = phoneNumber.value,
        onValueChange = { phoneNumber.value = it },
        placeholder = "请输入手机号码",
        keyboardType = KeyboardType.Phone
    )
}
