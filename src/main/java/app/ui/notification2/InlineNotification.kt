/*
 * Draws a rounded notification card with an icon beside a title and a description. Each
 * NotificationType picks its background, icon drawable and icon tint through three helper
 * mappings. Because each `when` is exhaustive, adding a new type means adding a branch to every
 * helper. Both texts take their style from the theme typography and are recolored with the primary
 * text color.
 */
package app.ui.notification2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.R
import ui.theme.getColors
import ui.theme.getTypography

@Composable
fun InlineNotification(
    type: NotificationType,
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    // The clip comes before the background, so the color fills only the rounded shape. The padding
    // comes after the background, so the 16dp gap sits inside the colored area.
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = getBackgroundColor(type))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers rely on the
        // title and description.
        Icon(painter = painterResource(id = getIconRes(type)), contentDescription = null, tint = getIconTint(type))
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.getTypography().title.copy(MaterialTheme.getColors().text.primary)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.getTypography().body.copy(MaterialTheme.getColors().text.primary)
            )
        }
    }
}

@Composable
private fun getBackgroundColor(type: NotificationType) = when (type) {
    NotificationType.INFO -> MaterialTheme.getColors().background.info
    NotificationType.ERROR -> MaterialTheme.getColors().background.error
    NotificationType.CONVERSATION -> MaterialTheme.getColors().background.conversation
}

/**
 * Not composable, because it returns only a drawable resource id and reads no theme values.
 */
private fun getIconRes(type: NotificationType) = when (type) {
    NotificationType.INFO -> R.drawable.ic_info
    NotificationType.ERROR -> R.drawable.ic_error
    // CONVERSATION reuses the info drawable, so it differs from INFO only by its background and
    // tint colors.
    NotificationType.CONVERSATION -> R.drawable.ic_info
}

@Composable
private fun getIconTint(type: NotificationType) = when (type) {
    NotificationType.INFO -> MaterialTheme.getColors().icon.info
    NotificationType.ERROR -> MaterialTheme.getColors().icon.error
    NotificationType.CONVERSATION -> MaterialTheme.getColors().icon.conversation
}
