/*
 * Passes every argument straight to Compose's AnimatedVisibility, adding only fade defaults.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** AnimatedVisibility that fades its content in and out unless other transitions are given. */
@Composable
fun FadeAnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // When visible turns false, the content stays composed until the exit transition finishes and
    // is then removed from the composition. The enter transition then runs again the next time
    // visible turns true.
    AnimatedVisibility(visible = visible, modifier = modifier, enter = enter, exit = exit, content = content)
}
