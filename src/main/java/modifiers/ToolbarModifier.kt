package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Layout of a screen's toolbar: the full width, below the status bar. */
fun Modifier.toolbarModifier(): Modifier = fillMaxWidth().statusBarsPadding()
