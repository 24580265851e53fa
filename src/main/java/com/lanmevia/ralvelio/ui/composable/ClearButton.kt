/*
 * Clear button for a text field: a close icon in an IconButton, tinted with the secondary icon
 * colour and labelled from a string resource, that fades in and out as visible changes.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.ImageRes
import theme.AppTheme

/** Icon button that clears a text field; shown only while [visible]. */
@Composable
fun ClearButton(visible: Boolean, onClick: () -> Unit) {
    FadeAnimatedVisibility(visible = visible) {
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(ImageRes.iconClose),
                contentDescription = stringResource(R.string.clear_text),
                tint = AppTheme.colors.iconSecondary,
            )
        }
    }
}
