/*
 * Builds a full-screen error page: a toolbar with a back action above a centred column holding an
 * illustration, a title and a description. The only input is the back callback, which goes
 * straight to the toolbar's left action. All text comes from string resources, and all colours and
 * type styles come from the theme.
 */
package app.error.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import converse.toolbar.Toolbar
import converse.toolbar.ToolbarAction
import image.ErrorImage
import ui.theme.getColors
import ui.theme.getTypography
import topbar.ScreenWithTopBar
import com.jaltanor.converse.R

/**
 * Entry composable: it fills the top bar slot with the toolbar and the content slot with the error
 * body.
 */
@Composable
internal fun ErrorScreen(onBackClicked: () -> Unit) {
    // The toolbar gets the error title as its subtitle, and its back action calls onBackClicked
    // directly.
    ScreenWithTopBar(
        topBar = {
            Toolbar(
                subtitle = stringResource(R.string.error_screen_toolbar_title),
                leftAction = ToolbarAction.backAction(onClick = onBackClicked)
            )
        },
        content = {
            ErrorScreenContent()
        }
    )
}

/**
 * Stacks the image and two texts in one column; the screen needs no state or callbacks.
 */
@Composable
private fun ErrorScreenContent() {
    // The 16dp padding comes before verticalScroll, so it stays fixed around the scrolling area
    // and does not scroll with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio comes first in the chain, so it sizes the box from the column width. For
        // example, 300dp wide gives 300 / 1.5 = 200dp tall, and the 8dp bottom padding is taken
        // from inside that 200dp.
        ErrorImage(
            Modifier
                .aspectRatio(1.5f)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            R.drawable.error_illustration
        )

        // Title: title2 style recoloured with the primary text colour, with 8dp below it before
        // the description.
        Text(
            text = stringResource(R.string.error_screen_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTypography().title2.copy(
                color = MaterialTheme.getColors().textColors.primary
            )
        )

        // Description: body1 style with the secondary text colour, so it reads as less prominent
        // than the title.
        Text(
            text = stringResource(R.string.error_screen_description),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTypography().body1.copy(
                color = MaterialTheme.getColors().textColors.secondary
            )
        )
    }
}
