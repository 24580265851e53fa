/*
 * Renders a one-line failure notice for an outgoing message: an error icon, a sending-failed label
 * and a tappable retry label side by side. Tapping retry passes the message's externalId to
 * onRetryClicked, so the caller decides how to resend, and nothing here changes the message.
 */
package app.chat.bubbles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.message.MessageData
import app.resources.ColumnStringRes
import app.resources.ContentStringRes
import ui.theme.currentTypography
import ui.theme.getColors

@Composable
fun MessageSendingFailed(
    modifier: Modifier = Modifier,
    message: MessageData,
    onRetryClicked: (String) -> Unit
) {
    Row(
        modifier = modifier.wrapContentWidth()
    ) {

        // Centres the icon vertically against the text lines beside it.
        val iconModifier = Modifier.align(Alignment.CenterVertically)
        Icon(
            painter = painterResource(ColumnStringRes.errorIcon),
            contentDescription = "Sending failed",
            modifier = iconModifier,
            tint = MaterialTheme.getColors().iconColors.error
        )

        // The 8dp start padding separates each label from the element before it.
        val textModifier = Modifier.padding(start = 8.dp)
        Text(
            stringResource(ContentStringRes.sendingFailed),
            modifier = textModifier,
            style = MaterialTheme.currentTypography.small.copy(
                color = MaterialTheme.getColors().textColors.primary
            )
        )

        // Padding comes before clickable, so the 8dp gap stays outside the touch area and only the
        // retry text reacts to taps.
        val retryModifier = Modifier.padding(start = 8.dp).clickable {
            // externalId is read only when retry is tapped, not during composition, and it must be
            // non-null then, because !! throws on null.
            onRetryClicked(message.externalId!!)
        }
        Text(
            stringResource(ContentStringRes.retry),
            modifier = retryModifier,
            style = MaterialTheme.currentTypography.smallEmphasis.copy(
                color = MaterialTheme.getColors().textColors.main
            )
        )
    }
}
