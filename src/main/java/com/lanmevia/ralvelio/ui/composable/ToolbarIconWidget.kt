/*
 * Renders a drawable as a 40 dp circular toolbar button with a themed background, tint and an
 * unbounded ripple. BackButton is a preset that feeds the back-arrow drawable and a localized
 * description into ToolbarIconWidget. The file-level suppression allows the rememberRipple call.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lanmevia.ralvelio.ui.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
public fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The description comes from resources, so screen readers announce the button's purpose.
    ToolbarIconWidget(
        icon = R.drawable.ic_arrow_back,
        onClick = onClick,
        contentDescription = stringResource(R.string.back),
        modifier = modifier,
    )
}

@Composable
public fun ToolbarIconWidget(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.toolbarIconBackground,
    tint: Color = AppTheme.colors.toolbarIconTint,
    contentDescription: String? = null,
) {
    val image: Painter = painterResource(id = icon)
    // Remembered so the same interaction source, and any ripple in progress, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. Size 40 first, then the circle background, then 10 dp padding
    // leaves a 20 dp area for the glyph and the click handling. The unbounded ripple grows from
    // the centre with a 20 dp radius, which fills the 40 dp circle. A null description makes the
    // icon decorative to accessibility.
    Icon(
        painter = image,
        contentDescription = contentDescription,
        modifier = modifier
            .size(40.dp)
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .padding(10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = false,
                    radius = 20.dp,
                    color = AppTheme.colors.ripple
                ),
                role = Role.Button,
                onClick = onClick
            ),
        tint = tint
    )
}
