/*
 * Builds themed buttons for Compose Material. The overload that takes a content slot does the
 * work: it derives background, content, disabled and ripple colors from the ButtonType, then
 * provides the size and type through CompositionLocals to a Surface that wraps a clickable Row.
 * The text overload wraps that content overload with a single label. The icon, text, spacer and
 * padding helpers read the provided ButtonSize, so they only match the button when they are
 * composed inside its content slot; elsewhere they fall back to LARGE.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lanmevia.ralvelio.ui.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.brown
import theme.captionStyle
import theme.emphasisStyle
import theme.footnoteStyle
import theme.pink
import theme.purple
import theme.toDp

/**
 * Defaults to LARGE, which is what the helpers below see when they are used outside a button's
 * content.
 */
private val LocalButtonSize = compositionLocalOf { ButtonSize.LARGE }
/**
 * Provided next to the size by the content overload, with PRIMARY as the default when nothing
 * provides it.
 */
private val LocalButtonType = compositionLocalOf { ButtonType.PRIMARY }

/**
 * Wolt primary button, with no borders
 * @param modifier - optional Modifier for button
 * @param onClick - callback called on button click
 * @param enabled - optional flag to indicate button state
 * @param elevation - optional elevation for button
 * @param textColor - optional color the background colors are composited over
 */
@Composable
fun WoltButton(
    text: String,
    onClick: () -> Unit,
    buttonSize: ButtonSize,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    textColor: Color = AppTheme.colors.background,
    clickable: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Passes every argument through unchanged and fills the Row slot with one label.
    WoltButton(
        onClick = onClick,
        buttonSize = buttonSize,
        buttonType = buttonType,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        textColor = textColor,
        clickable = clickable,
        interactionSource = interactionSource,
        shape = shape
    ) {
        // Runs inside the callee's provider, so the label style follows the buttonSize passed
        // here.
        WoltButtonText(text = text)
    }
}

/**
 * Wolt primary button, with no borders
 * @param modifier - optional Modifier for button
 * @param onClick - callback called on button click
 * @param enabled - optional flag to indicate button state
 * @param elevation - optional elevation for button
 * @param textColor - optional color the background colors are composited over
 */
@Composable
fun WoltButton(
    onClick: () -> Unit,
    buttonSize: ButtonSize,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    textColor: Color = AppTheme.colors.background,
    clickable: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(8.dp),
    content: @Composable RowScope.() -> Unit
) {
    // The State object itself, not its current value, is handed to getBackgroundColor.
    val isPressed = interactionSource.collectIsPressedAsState()
    // The textColor parameter is the backdrop that the type's background is blended onto. If
    // textColor is opaque, the blended result is opaque as well.
    val backgroundColor = buttonType.getBackgroundColor(
        isPressed,
        clickable
    ).compositeOver(textColor)

    // Blended onto the same backdrop so the enabled and disabled backgrounds sit on the same base.
    val disabledBackgroundColor = buttonType.getDisabledBackgroundColor()
        .compositeOver(textColor)

    // Provided through LocalRippleTheme below, so rememberRipple() in the Row picks up this
    // type-specific color.
    val woltRipple = WoltButtonRippleTheme(
        color = buttonType.getRippleColor()
    )

    // The when is exhaustive with no else branch, so adding a ButtonType value requires a branch
    // here. SECONDARY and TRANSPARENT share purple.
    val contentColor: Color = when (buttonType) {
        ButtonType.PRIMARY -> AppTheme.colors.primary
        ButtonType.SECONDARY,
        ButtonType.TRANSPARENT -> purple()
        ButtonType.NEGATIVE_PRIMARY -> pink()
        ButtonType.NEGATIVE_SECONDARY -> brown()
    }

    // Keeps the hue and scales the alpha; an opaque color becomes alpha 0.4.
    val disabledContentColor = contentColor.copy(alpha = 0.4f)

    // Only horizontal padding is set; the height comes from the minimum height below.
    val padding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor
    )

    // Yields a State holding contentColor when enabled and disabledContentColor otherwise.
    val localContentColor =
        colors.contentColor(enabled = enabled)

    CompositionLocalProvider(
        LocalRippleTheme provides woltRipple,
        LocalButtonSize provides buttonSize,
        LocalButtonType provides buttonType,
    ) {
        // A null elevation gives 0.dp, as does the all-zero default.
        val shadowElevation = elevation?.elevation(
            enabled = enabled,
            interactionSource = interactionSource
        )?.value ?: 0.dp

        // The Surface's contentColor is forced to full alpha, so the 0.4 disabled alpha reaches
        // the children only through the inner provider.
        Surface(
            modifier = modifier
                .defaultMinSize(
                    minWidth = 32.dp,
                    minHeight = buttonSize.minHeightSp.toDp()
                ),
            shape = shape,
            color = colors.backgroundColor(enabled = enabled).value,
            contentColor = localContentColor.value.copy(alpha = 1f),
            elevation = shadowElevation
        ) {
            // Re-provides the real, possibly translucent, content color so the icon and text
            // inside are drawn dimmed when the button is disabled.
            CompositionLocalProvider(
                LocalContentColor provides localContentColor.value,
                content = {
                    Row(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = if (clickable) {
                                    // The clickable flag only removes the ripple. onClick still
                                    // fires whenever enabled is true, because enabled alone gates
                                    // the click.
                                    rememberRipple()
                                } else {
                                    null
                                },
                                enabled = enabled,
                                role = Role.Button,
                                onClick = onClick
                            )
                            .padding(padding),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        content = content
                    )
                }
            )
        }
    }
}

/**
 * Default icon for button, with same size as space between icons.
 *
 * @param modifier - optional Modifier for icon
 * @param iconRes - required icon resId
 */
@Composable
fun WoltButtonIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier
) {
    // Decorative icon with no content description. Its side is secondaryComponentDp times 8; for
    // example, a value of 3 gives 24.dp.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier.size(
            (LocalButtonSize.current.secondaryComponentDp * 8).dp
        )
    )
}

/**
 * Text of button
 *
 * @param modifier - optional Modifier for text
 * @param text - required text for button
 */
@Composable
fun WoltButtonText(
    text: String,
    modifier: Modifier = Modifier
) {
    // LARGE buttons use the caption style; every other size uses footnote. Both are emphasized.
    val style = when (LocalButtonSize.current) {
        ButtonSize.LARGE -> AppTheme.typography.captionStyle().emphasisStyle()
        else -> AppTheme.typography.footnoteStyle().emphasisStyle()
    }
    // Limited to one centered line; longer labels are cut off with an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        textAlign = TextAlign.Center,
        style = style
    )
}

/**
 * Default empty space, with same size as icon
 *
 * @param modifier - optional Modifier for space
 */
@Composable
fun WoltIconSpace(
    modifier: Modifier = Modifier
) {
    // Uses the same width formula as the icon, so an icon on one side and this spacer on the other
    // keep the label centered. The zero height adds nothing vertically.
    Spacer(
        modifier = modifier.size(
            width = (LocalButtonSize.current.secondaryComponentDp * 8).dp,
            height = 0.dp
        )
    )
}

/**
 * Default padding for text and icon, depending on size of button
 */
fun Modifier.paddingIconHorizontal(): Modifier =
    composed {
        // Wrapped in composed so the size is read from the composition where the modifier is
        // applied: 16.dp for LARGE, 8.dp for every other size.
        this.padding(
            horizontal = if (LocalButtonSize.current == ButtonSize.LARGE) 16.dp else 8.dp
        )
    }
