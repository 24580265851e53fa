/*
 * Renders a flat top toolbar from a NavBarUiState: a centered title and subtitle, with a leading
 * and a trailing button. Each button is picked by the state's button subtype, and clicks pass that
 * state's own event to onUiEvent. The LazyListScope extension adds the same toolbar as one item at
 * the top of a lazy list's content.
 */
package navbar

import app.navbar.NavBarUiState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanmevia.ralvelio.ui.composable.BackButton
import com.lanmevia.ralvelio.ui.composable.RegularToolbar
import com.lanmevia.ralvelio.ui.composable.ToolbarIconWidget
import com.lanmevia.ralvelio.ui.composable.ToolbarText
import theme.AppTheme
import csat.CsatStrings
import icons.Drawables

@Composable
fun NavBarComponent(
    uiState: NavBarUiState,
    onUiEvent: (feedback.UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both slots go through NavButton, so either side can show a back button, a close button, or
    // an empty slot.
    RegularToolbar(
        navigationIcon = { NavButton(uiState.leadingButton, onUiEvent) },
        actions = { NavButton(uiState.trailingButton, onUiEvent) },
        elevation = 0.dp,
        backgroundColor = AppTheme.colors.background,
        modifier = modifier,
        toolbarText = {
        ToolbarText(
            title = uiState.title,
            subtitle = uiState.subtitle,
            horizontalAlignment = Alignment.CenterHorizontally
        )
    })
}

@Composable
private fun NavButton(button: NavBarUiState.ButtonUiState, onUiEvent: (feedback.UiEvent) -> Unit) {
    // The click handler sends the event stored in the button state, so the caller decides what
    // back or close does.
    when (button) {
        is NavBarUiState.ButtonUiState.BackButtonUiState -> BackButton(onClick = { onUiEvent(button.backEvent) })
        is NavBarUiState.ButtonUiState.CloseButtonUiState -> ToolbarIconWidget(
            icon = Drawables.icClose,
            onClick = { onUiEvent(button.closeEvent) },
            contentDescription = stringResource(CsatStrings.closeContentDescription)
        )

        is NavBarUiState.ButtonUiState.NoButtonUiState -> PlaceholderButton()
    }
}

// Invisible stand-in that takes up a button's space.
@Composable
private fun PlaceholderButton() {
    // With alpha at 0 the back button is still measured, so the empty slot keeps the width of a
    // real button and the centered title does not move.
    BackButton(onClick = {}, modifier = Modifier.graphicsLayer { alpha = 0f })
}

fun LazyListScope.navBarComponent(
    uiState: NavBarUiState,
    onUiEvent: (feedback.UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The toolbar is added as one item with no key.
    item {
        NavBarComponent(uiState = uiState, onUiEvent = onUiEvent, modifier = modifier)
    }
}
