/*
 * Reuses PrimaryButton with only its colours swapped, so any change to the primary button's shape
 * or text carries over here.
 */
package button

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.getColors

/**
 * The primary button's shape and text in the theme's secondary button colours.
 */
@Composable
fun showSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // Both colours come from the theme's secondary button palette, so the background and the
    // content always match as a pair.
    PrimaryButton(
        modifier = modifier,
        text = text,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = getColors(MaterialTheme).buttons.secondary.background,
            contentColor = getColors(MaterialTheme).buttons.secondary.content,
        ),
        onClick = onClick,
    )
}
