/*
 * Turns a list of sections into lazy-list rows: a section with a non-blank title gets a caption
 * header, followed by one card per item. OrderSelectionInputComponent builds its own LazyColumn,
 * while addOrderSelectionItems adds rows into a LazyListScope the caller owns. In both, card
 * events go straight to onUiEvent.
 */
package orderselection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feedback.UiEvent
import calnenex.CalneNexComponent
import calnenex.calneNexComponent as addOrderInfoCard
import orders.selection.OrderSelectionUi as CrashReporter
import theme.AppTheme
import theme.captionBodyStyle
import theme.secondaryStyle

@Composable
internal fun OrderSelectionInputComponent(
    uiState: CrashReporter,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier, rememberLazyListState()) {
        // The index counts every section, including those with blank titles, so if section 0 has
        // no title, section 1's title still gets the larger 24.5dp top gap.
        uiState.items.forEachIndexed { index, section ->
            if (section.title.isNotBlank()) {
                item {
                    SectionTitle(title = section.title, index = index)
                }
            }
            // No keys are given, so item identity follows list position.
            items(section.items) { item ->
                CalneNexComponent(uiState = item, onUiEvent = onUiEvent)
            }
        }
    }
}

@Composable
private fun SectionTitle(title: String, index: Int) {
    // Index 0 gives 0.5dp of top padding; every later index gives 24 + 0.5 = 24.5dp.
    val contentPadding = 16.dp
    // Only the first section's title sits close to the top; later ones keep one fixed gap.
    val textTopSpacing = (minOf(index, 1) * 24 + 0.5).dp
    Text(
        text = title,
        modifier = Modifier
            .padding(horizontal = contentPadding)
            .padding(top = textTopSpacing, bottom = 0.5.dp),
        style = AppTheme.typography.captionBodyStyle().secondaryStyle()
    )
}

internal fun LazyListScope.addOrderSelectionItems(
    uiState: CrashReporter,
    onUiEvent: (UiEvent) -> Unit
) {
    uiState.items.forEachIndexed { index, section ->
        if (section.title.isNotBlank()) {
            item {
                SectionTitle(title = section.title, index = index)
            }
        }
        // Cards are added by addOrderInfoCard on this scope, not wrapped in item blocks here.
        section.items.forEach { item ->
            addOrderInfoCard(uiState = item, onUiEvent = onUiEvent)
        }
    }
}
