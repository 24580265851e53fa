/*
 * Shows a fixed error placeholder whose only input is the modifier: a 160.dp-tall animation with a
 * centered message below it, both held in a 240.dp-wide column centered in the caller's box.
 * Nothing varies by flow type, and the message uses the secondary text color.
 */
package ui.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import lottie.LottieLoader
import resources.R
import ui.theme.appColors
import ui.theme.appTypography

/**
 * Error placeholder: an animation above a centered error message.
 */
@Composable
fun ErrorState(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // The fixed 240.dp width bounds both children: the animation fills it, and the message
        // wraps within it.
        Column(
            modifier = Modifier.width(240.dp).align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieLoader(
                Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                R.raw.error_state,
            )
            // The text has no fillMaxWidth, so TextAlign.Center centers lines within its own width
            // while the column's alignment centers the block. The 24.dp top padding separates it
            // from the animation.
            Text(
                modifier =
                    Modifier
                        .padding(top = 24.dp),
                text = stringResource(R.string.error_state_message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.material.body1.copy(color = MaterialTheme.appColors.textColors.secondary),
            )
        }
    }
}
