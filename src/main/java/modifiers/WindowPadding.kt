package modifiers

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps an edge-to-edge screen's content clear of the system bars and display cutouts. */
fun Modifier.windowPadding(): Modifier = safeDrawingPadding()
