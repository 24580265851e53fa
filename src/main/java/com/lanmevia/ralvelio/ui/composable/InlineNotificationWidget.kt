/*
 * Renders an inline notification card: a rounded surface whose background colour follows a
 * Severity, holding an icon and text side by side above a column of caller-supplied actions. The
 * string-based overload builds the text slot from a title and message and the default icon from
 * the severity, then hands off to the slot-based overload, which does all the layout. The icon
 * image and its tint are picked separately per severity, so severities that share an image still
 * get their own tint.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.NotificationIcons
import theme.AppTheme
import theme.footnoteStyle
import theme.primaryStyle
import theme.strongEmphasisStyle

/**
 * A title or message left as the empty default is simply not drawn by NotificationText, so passing
 * neither leaves only the icon and actions.
 */
@Composable
fun InlineNotificationWidget(
    modifier: Modifier = Modifier,
    title: String = "",
    message: String = "",
    variant: Severity = Severity.INFO,
    icon: @Composable () -> Unit = { NotificationIcon(variant) },
    actions: @Composable ColumnScope.() -> Unit,
) {
    InlineNotificationWidget(
        variant = variant,
        text = { NotificationText(title, message) },
        icon = icon,
        modifier = modifier,
        actions = actions,
    )
}

@Composable
fun InlineNotificationWidget(
    variant: Severity,
    text: @Composable RowScope.() -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable ColumnScope.() -> Unit,
) {
    // Used as an expression, this when must cover every Severity value, so adding one forces a
    // background choice here.
    val backgroundColorTheme = when (variant) {
        Severity.INFO -> AppTheme.colors.infoBackground
        Severity.ERROR -> AppTheme.colors.errorBackground
        Severity.WARNING -> AppTheme.colors.warningBackground
        Severity.FEEDBACK -> AppTheme.colors.feedbackBackground
        Severity.SUCCESS -> AppTheme.colors.successBackground
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = backgroundColorTheme,
    ) {
        // defaultMinSize sits outside padding, so the 64 by 36 dp minimum includes the 16 dp
        // padding on each side.
        Column(
            modifier = Modifier
                .defaultMinSize(minWidth = 64.dp, minHeight = 36.dp)
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Icon and text sit 16 dp apart and are centred vertically; the column's spacing puts
            // the actions 16 dp below this row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                icon()
                text()
            }
            // Actions run in the ColumnScope, so several action composables stack vertically with
            // the same 16 dp gaps.
            actions()
        }
    }
}

@Composable
private fun NotificationIcon(variant: Severity) {
    // INFO and FEEDBACK share one image, as do ERROR and WARNING; only the tint below tells each
    // pair apart.
    val iconRes = when (variant) {
        Severity.INFO, Severity.FEEDBACK -> NotificationIcons.info
        Severity.ERROR, Severity.WARNING -> NotificationIcons.error
        Severity.SUCCESS -> NotificationIcons.success
    }
    val tintColor = when (variant) {
        Severity.INFO -> AppTheme.colors.infoIcon
        Severity.ERROR -> AppTheme.colors.errorIcon
        Severity.WARNING -> AppTheme.colors.warningIcon
        Severity.FEEDBACK -> AppTheme.colors.feedbackIcon
        Severity.SUCCESS -> AppTheme.colors.successIcon
    }
    // A null contentDescription makes the icon decorative to accessibility services, so severity
    // is shown only visually.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        tint = tintColor,
    )
}

@Composable
private fun RowScope.NotificationText(
    title: String,
    message: String,
) {
    // weight(1f) gives the text the row width left after the icon, so long text wraps instead of
    // pushing the icon aside; weight needs RowScope, hence the receiver.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The testTags let UI tests find the title and message when present.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.testTag("notificationTitle"),
                style = AppTheme.typography.footnoteStyle().strongEmphasisStyle().primaryStyle(),
            )
        }
        if (message.isNotEmpty()) {
            Text(
                text = message,
                modifier = Modifier.testTag("notificationMessage"),
                style = AppTheme.typography.footnoteStyle().primaryStyle(),
            )
        }
    }
}
