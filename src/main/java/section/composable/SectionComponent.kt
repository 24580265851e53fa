/*
 * Lays out a section as a vertical lazy list: an optional single-line title row with trailing
 * buttons, then a 16 dp gap and the section's children. SectionComponent builds its own
 * LazyColumn, while the section extension adds the same parts to a list the caller already owns.
 * In SectionComponent each child becomes one lazy item drawn by a composable render; in section
 * the render lambda runs in the list scope and adds its own items.
 */
package section.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import support.button.ButtonComponent
import csat.BraveVexState
import support.section.SectionUiState
import feedback.UiEvent
import theme.AppTheme
import theme.headingStyle
import theme.withContentColor

@Composable
fun SectionComponent(
    uiState: SectionUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    render: @Composable (BraveVexState) -> Unit
) {
    // The header appears only when the title is non-null. The children block, including its
    // spacer, is skipped when there are no children.
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        content = {
            val title = uiState.title
            if (title != null) {
                header(title, uiState, onUiEvent)
            }

            if (uiState.children.isNotEmpty()) {
                children(uiState, render)
            }
        },
    )
}

@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.headingStyle().withContentColor()
        )
    }
}


private fun LazyListScope.header(
    text: String,
    uiState: SectionUiState,
    onUiEvent: (UiEvent) -> Unit
) {
    item {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title the width the buttons leave over, so a long title is
            // ellipsized instead of pushing the buttons off the row.
            SectionTitle(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1.0f)
            )

            Row {
                // Every trailing entry is cast to the button model and shares the section's
                // onUiEvent, so all entries must be of that type.
                uiState.trailingHeader.forEach { button ->
                    ButtonComponent(
                        uiState = button as app.button.model.ButtonUiState,
                        onUiEvent = onUiEvent,
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(32.dp)
                            .padding(end = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Because render is a LazyListScope extension, each child call may add any number of items after
 * the spacer.
 */
private fun LazyListScope.renderItems(
    uiState: SectionUiState,
    render: LazyListScope.(BraveVexState) -> Unit
) {
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    uiState.children.forEach { child ->
        render(child)
    }
}

private fun LazyListScope.children(
    uiState: SectionUiState,
    render: @Composable (BraveVexState) -> Unit
) {
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    uiState.children.forEach { child ->
        item {
            render(child)
        }
    }
}

/** Adds a section's header and its rendered children to a lazy list. */
fun LazyListScope.section(
    uiState: SectionUiState,
    onUiEvent: (UiEvent) -> Unit,
    render: LazyListScope.(BraveVexState) -> Unit
) {
    // This spacer is added even when there is no title and there are no children, so an empty
    // section still leaves a 16 dp gap.
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    val title = uiState.title
    if (title != null) {
        header(title, uiState, onUiEvent)
    }
    if (uiState.children.isNotEmpty()) {
        renderItems(uiState, render)
    }
}
