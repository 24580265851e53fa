/*
 * Renders the top of the settings sheet as a vertical stack: a 16dp gap, the circular minimize
 * button inset 16dp, another 16dp gap, the settings title, and an 8dp gap. The click handler is
 * handed to the button unchanged.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ContentStringRes
import app.resources.RatingStringRes
import button.CircularButton
import textcomponents.Title

@Composable
fun RenderSettingsHeader(onMinimizeClick: () -> Unit) {
    // The "settings" test tag lets UI tests find the header node.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .testTag("settings"),
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        CircularButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            icon = RatingStringRes.minimizeIcon,
            onClick = onMinimizeClick,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Title(
            text = stringResource(ContentStringRes.settingsTitle),
        )

        // This trailing 8dp gap separates the title from the first row, or the spinner, that
        // RenderSettingsContent puts after the header.
        Spacer(
            modifier = Modifier.height(8.dp),
        )
    }
}
