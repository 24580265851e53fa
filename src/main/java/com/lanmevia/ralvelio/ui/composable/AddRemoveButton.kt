/*
 * Draws a minus button and a plus button side by side in a Row, with a 1dp gap and only the outer
 * corners rounded, so the pair looks like one control. Each click first plays a long-press haptic
 * and then calls the matching callback. The caller's modifier applies only to the Row.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanmevia.ralvelio.R

@Composable
fun AddRemoveButton(
    onRemoveClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition and captured by both click lambdas below.
    val haptic = LocalHapticFeedback.current
    Row(
        modifier = modifier
    ) {
        // The remove button has a fixed 60x32dp size, and only its left corners are rounded 8dp,
        // so its straight right edge faces the spacer.
        WoltButton(
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onRemoveClick.invoke()
            },
            buttonSize = ButtonSize.MEDIUM,
            buttonType = ButtonType.SECONDARY,
            modifier = Modifier.size(60.dp, 32.dp),
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 0.dp,
                bottomEnd = 0.dp,
                bottomStart = 8.dp
            )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = null
            )
        }
        // The 1dp spacer leaves a thin seam between the two square inner edges.
        Spacer(
            modifier = Modifier.width(1.dp)
        )
        // The add button mirrors the remove button, with its right corners rounded instead of its
        // left.
        WoltButton(
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onAddClick.invoke()
            },
            buttonSize = ButtonSize.MEDIUM,
            buttonType = ButtonType.SECONDARY,
            modifier = Modifier.size(60.dp, 32.dp),
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 8.dp,
                bottomEnd = 8.dp,
                bottomStart = 0.dp
            )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null
            )
        }
    }
}
