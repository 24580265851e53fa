/*
 * Draws a heading block with an optional one-line upper title above the main title, inside a
 * padded column. The LazyListScope extension wraps that block as a single lazy list item.
 */
package support.heading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.heading.HeadingUiState
import theme.AppTheme
import theme.boldStyle
import theme.headingStyle
import theme.primaryStyle

@Composable
fun HeadingComponent(
    uiState: HeadingUiState,
    modifier: Modifier = Modifier
) {
    // Padding is added after the caller's modifier, so it adds to whatever that modifier already
    // sets.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 12.dp)
    ) {
        // The upper title is left out when it is null, empty or only whitespace, and when shown it
        // is cut to one line with an ellipsis.
        if (!uiState.upperTitle.isNullOrBlank()) {
            Text(
                text = uiState.upperTitle,
                style = (
                    AppTheme.typography.boldStyle()
                ).primaryStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The main title is always drawn, with no line limit.
        Text(
            text = uiState.title,
            style = (
                AppTheme.typography.headingStyle()
            ).primaryStyle()
        )
    }
}

fun LazyListScope.headingComponent(
    uiState: HeadingUiState,
    modifier: Modifier = Modifier
) {
    // Each call adds exactly one item with no key.
    item {
        HeadingComponent(
            uiState = uiState,
            modifier = modifier
        )
    }
}
