/*
 * Renders a list of tappable option rows, each with text, a trailing chevron and a divider. The
 * rows go either into a plain Column or into a lazy list scope. Both entry points hand each item,
 * one lifecycle owner and one event callback to a shared row composable. A tap on a row sends that
 * item's own click event through the callback. Each row also uses a lifecycle-bound effect that
 * reports a viewed event with the item id on resume.
 */
@file:Suppress("DEPRECATION_ERROR")

package optionslist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import com.lanmevia.ralvelio.ui.composable.WoltDivider as ListDivider
import feedback.UiEvent
import feedback.UiEvent.OnOptionsListItemViewed
import theme.AppTheme
import theme.captionStyle
import theme.emphasisStyle
import theme.primaryStyle
import ui.options.OptionsListUiState
import ui.options.OptionsListUiState.OptionsListItemUiState

/**
 * Composes every item at once inside a Column, whereas addOptionsItems lets the lazy list compose
 * only the rows that are visible.
 */
@Composable
internal fun OptionsListScreen(
    uiState: OptionsListUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        uiState.items.forEach { item ->
            OptionsListItemContent(item, owner, onUiEvent)
        }
    }
}

/**
 * The owner default applies only when a caller omits it; both callers here pass one, so the view
 * effect follows the owner chosen upstream.
 */
@Composable
private fun OptionsListItemContent(
    item: OptionsListItemUiState,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onUiEvent: (UiEvent) -> Unit,
) {
    // Reports a view of this item by id on resume, tied to the given lifecycle owner; onDismissed
    // does nothing.
    DismissibleEffect(key = item, onDismissed = {}, onResume = { onUiEvent(OnOptionsListItemViewed(item.id)) }, lifecycleOwner = owner)
    // Remembered so the ripple and the click handler share one interaction source for this row
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        Modifier
            .fillMaxWidth()
            .testTag("category")
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = true, color = AppTheme.colors.rippleColor),
                role = Role.Button,
                onClick = {
                    onUiEvent(item.clickEvent)
                },
            ),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes all remaining row width, which pushes the chevron to the end edge.
            Text(
                text = item.text,
                modifier = Modifier
                    .weight(1f),
                style = AppTheme.typography.captionStyle()
                    .emphasisStyle()
                    .primaryStyle(),
            )
            // The icon has no content description, so the row's text and Button role carry its
            // meaning for accessibility.
            Icon(
                painter = painterResource(resources.R.drawable.ic_chevron_right_24),
                contentDescription = null,
                tint = AppTheme.colors.iconTint,
            )
        }
        ListDivider()
    }
}

/**
 * Adds one lazy item per entry, indexed from 0 to size minus 1; with no key given, rows are
 * identified by position.
 */
internal fun LazyListScope.addOptionsItems(uiState: OptionsListUiState, lifecycleOwner: LifecycleOwner, onUiEvent: (UiEvent) -> Unit) {
    items(
        count = uiState.items.size,
    ) {
        OptionsListItemContent(uiState.items[it], lifecycleOwner, onUiEvent)
    }
}
