/*
 * Shows a single-line outlined text field whose text state is owned by the caller through value
 * and onValueChange. Width filling is appended after the caller's modifier, so the field always
 * fills the available width. Keyboard type, visual transformation and trailing icon pass straight
 * through, so a masked entry can be built by passing a transformation such as
 * PasswordVisualTransformation together with an icon.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.ui.theme.vipPlanSelectedBorder
import com.syvolix.sharescreen.ui.theme.vipPlanUnselectedBg

/**
 * Reusable single-line outlined text field with rounded corners, a label and custom colors.
 */
@Composable
fun AuthTextField(
    value: String,
    onValueChange: (String) -> Unit,
    labelText: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The unfocused border is transparent, so an idle field shows no outline. Focus adds the
    // vipPlanSelectedBorder outline and the vipPlanUnselectedBg fill, while the unfocused
    // container keeps the default color.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        trailingIcon = trailingIcon,
        label = { Text(labelText) },
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = vipPlanUnselectedBg,
            cursorColor = MaterialTheme.colorScheme.primary,
            focusedBorderColor = vipPlanSelectedBorder,
            unfocusedBorderColor = Color.Transparent,
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = Color.Gray
        )
    )
}
