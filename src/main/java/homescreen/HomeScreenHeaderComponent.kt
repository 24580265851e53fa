/*
 * Draws the home screen header: a close icon stacked in a Box with a row holding the titles and a
 * trailing image, all read from one HomeScreenHeaderUiState. Tapping the icon only forwards
 * uiState.closeEvent to the caller's onUiEvent, so the caller decides what closing means. The
 * LazyListScope extension puts the whole header into a lazy list as one item.
 */
package homescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources3.ImageResources
import feedback.UiEvent
import com.lanmevia.ralvelio.ui.composable.ToolbarIconWidget
import homescreen2.HomeScreenHeaderUiState
import strings.CsatStrings
import theme.AppTheme
import theme.boldStyle
import theme.headingStyle
import theme.primaryStyle

/**
 * Stacks an optional upper title above the main title, both styled from AppTheme typography.
 */
@Composable
private fun Header(
    uiState: HomeScreenHeaderUiState,
    modifier: Modifier = Modifier,
) {
    // The 115dp top padding starts the text below the close icon, which sits at the top of the
    // same outer Box.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 115.dp),
    ) {
        // The upper title is drawn only when it is non-null and not blank, and it is cut to one
        // line with an ellipsis. For example, null or a string of only spaces leaves just the main
        // title.
        uiState.upperTitle?.let {
            if (it.isNotBlank()) {
                Text(
                    text = it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.boldStyle().primaryStyle(),
                )
            }
        }
        Text(
            text = uiState.title,
            style = AppTheme.typography.headingStyle().primaryStyle(),
        )
    }
}

@Composable
fun HomeScreenHeaderComponent(
    uiState: HomeScreenHeaderUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box children share one origin, so the icon and the Row overlap, and the Row is drawn on top
    // because it comes later.
    Box(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.padding(start = 16.dp),
        ) {
            ToolbarIconWidget(
                ImageResources.ic_close,
                {
                    // The component sends no event of its own. It forwards whatever closeEvent the
                    // state holds.
                    onUiEvent(uiState.closeEvent)
                },
                contentDescription = stringResource(id = CsatStrings.toolbar_icon_description),
            )
        }
        Row(
            modifier = Modifier,
        ) {
            // weight(1f) gives the header the width left over after the image, so a long title
            // wraps inside that space and does not push the image out of the row.
            Header(
                uiState,
                modifier = Modifier.weight(1f),
            )
            // The image has a null content description, and its testTag lets UI tests find it.
            Image(
                painter = painterResource(uiState.trailingImage.asset),
                contentDescription = null,
                modifier = Modifier.testTag("hero_image"),
            )
        }
    }
}

internal fun LazyListScope.homeScreenHeaderComponent(
    uiState: HomeScreenHeaderUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header is added as a single item without a key.
    item {
        HomeScreenHeaderComponent(
            uiState = uiState,
            onUiEvent = onUiEvent,
            modifier = modifier,
        )
    }
}
