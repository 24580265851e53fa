/*
 * Holds composable lambdas kept as values: one shows a padded typing indicator, and the other two
 * render the messages preview.
 */
package ui.messages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.typing.TypingIndicator

internal object MessageComposables {
    /**
     * The AnimatedVisibilityScope receiver means this lambda can only be used as
     * AnimatedVisibility content.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        TypingIndicator(modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp))
    }
    val lambda2: @Composable () -> Unit = {
        showMessagesPreview()
    }
    val lambda3: @Composable () -> Unit = {
        showMessagesPreview()
    }
}
