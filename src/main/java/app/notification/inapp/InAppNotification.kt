/*
 * Draws a chat message as a rounded, raised card: avatar, a bold title, the message text and a
 * close button, laid out in one row. The theme's inAppNotification palette supplies the
 * background, the text colour and the icon tint. The card itself takes taps for onClick, and the
 * close button has its own click handler for onDismiss.
 */
package app.notification.inapp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.ImageRes
import ui.Avatar
import ui.theme.getColors
import ui.theme.getTypography

/**
 * A chat message shown over the host app: the sender's avatar, title and message. Tapping it calls
 * [onClick]; the close button calls [onDismiss].
 */
@Composable
fun InAppNotification(
    title: String,
    description: String,
    avatarUrl: String?,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.getColors().inAppNotification
    // Padding comes before clickable, so the outer 8dp margin is not part of the tappable area.
    Surface(
        modifier = Modifier.padding(8.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = colors.backgroundLayer,
        elevation = 4.dp,
    ) {
        Row(modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The initials are the first character of the title; an empty title gives empty
            // initials.
            Avatar(url = avatarUrl, initials = title.take(1))
            Spacer(modifier = Modifier.width(12.dp))
            // The weight lets the text column take the width that is left, which keeps the close
            // button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // The title stays on one line and the message on at most two, each cut with an
                // ellipsis.
                Text(text = title, style = MaterialTheme.getTypography().body3Emphasis.copy(color = colors.textColor), maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(text = description, style = MaterialTheme.getTypography().body3.copy(color = colors.textColor), maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            IconButton(onClick = onDismiss) {
                Icon(painter = painterResource(ImageRes.iconClose), contentDescription = stringResource(R.string.dismiss_notification), tint = colors.actionColor)
            }
        }
    }
}
