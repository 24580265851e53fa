/*
 * Shows an HtmlTextBlock (aliased as TextBlockUiState) as Markdown text with 16dp horizontal
 * padding, either as a standalone composable or as one lazy-list entry.
 */
package app.ui.textblock

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.captionStyle
import theme.primaryStyle
import textblock.HtmlTextBlock as TextBlockUiState
import com.lanmevia.ralvelio.ui.composable.MarkdownText

@Composable
fun TextBlockComponent(uiState: TextBlockUiState) {
    // The caption style from the theme is passed through primaryStyle before it is applied.
    MarkdownText(
        text = uiState.text,
        modifier = Modifier.padding(horizontal = 16.dp),
        style = AppTheme.typography.captionStyle().primaryStyle(),
    )
}

/**
 * Adds exactly one item. No key is given, so the list identifies this item by its position.
 */
fun LazyListScope.textBlockComponent(uiState: TextBlockUiState) {
    item {
        TextBlockComponent(uiState = uiState)
    }
}
