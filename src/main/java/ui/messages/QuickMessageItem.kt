package ui.messages

import androidx.compose.runtime.Composable
import converse.chip.Chip

/** One quick message of the row above the composer, as a chip that sends it. */
@Composable
internal fun QuickMessageItem(text: String, onClick: () -> Unit) {
    Chip(active = false, value = text, onClick = onClick)
}
