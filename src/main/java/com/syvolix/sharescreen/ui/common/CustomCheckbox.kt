/*
 * Draws an 18dp image checkbox that swaps between two drawables according to checked. It keeps no
 * state of its own, so the image changes only when the caller updates checked from
 * onCheckedChange.
 */
package com.syvolix.sharescreen.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldalor.aagxsjpcall.R

@Composable
fun CustomCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes checkedResId: Int = R.drawable.ic_checked,
    @DrawableRes uncheckedResId: Int = R.drawable.ic_check
) {
    val currentResId = if (checked) {
        checkedResId
    } else {
        uncheckedResId
    }

    Image(
        painter = painterResource(id = currentResId),
        contentDescription = "Checkbox",
        modifier = modifier
            .size(18.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // A tap reports the negation of the current value. Since indication is null, no
                // ripple or press highlight is shown.
                onCheckedChange(!checked)
            }
    )
}
