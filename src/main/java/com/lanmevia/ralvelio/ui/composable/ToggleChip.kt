/*
 * Draws a chip-style toggle button whose checked flag lives in local state and flips on each
 * click. The flag drives animated border, background and content colors and picks the icon.
 * ToggleChip owns the flag and passes it to ToggleChipForeground, which lays out ToggleChipIcon
 * and the label. For Lottie resources, ToggleChip also passes the flag to BackgroundAnimation,
 * stacked in the same Box. The file-wide suppression is there for deprecated APIs used here, such
 * as LocalRippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lanmevia.ralvelio.ui.composable

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.theme.IconResources
import theme.AppTheme

/**
 * The checked flag starts false and is never read from the caller, so a parent cannot preset or
 * reset it. onClick learns only that a click happened, not the new value.
 */
@Composable
fun ToggleChip(
    text: String,
    modifier: Modifier = Modifier,
    resources: IconResources,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    var isChecked by remember { mutableStateOf(false) }
    // The ripple theme, built from the theme's ripple color, applies only to this button's
    // subtree.
    CompositionLocalProvider(
        LocalRippleTheme provides ToggleChipRippleTheme(AppTheme.colors.ripple)
    ) {
        // Both colors animate over 500 ms toward primary when checked, or back to the border and
        // background colors when unchecked. A click during an animation retargets it from the
        // current color.
        val animatedBorderStrokeColor by animateColorAsState(
            targetValue = if (isChecked) AppTheme.colors.primary else AppTheme.colors.border,
            animationSpec = tween(500),
            label = "animatedBorderStrokeColor",
        )
        val animatedBackgroundStrokeColor by animateColorAsState(
            targetValue = if (isChecked) AppTheme.colors.primary else AppTheme.colors.background,
            animationSpec = tween(500),
            label = "animatedBackgroundStrokeColor",
        )
        // The flag flips before onClick runs. Zero content padding leaves all inset to the Row
        // inside: 8 dp top, 20 dp text and 8 dp bottom fill the fixed 36 dp height.
        Button(
            onClick = {
                isChecked = !isChecked
                onClick.invoke()
            },
            shape = RoundedCornerShape(8.dp),
            modifier = modifier
                .height(36.dp),
            interactionSource = interactionSource,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = animatedBackgroundStrokeColor,
            ),
            border = BorderStroke(
                1.dp,
                animatedBorderStrokeColor
            ),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                ToggleChipForeground(
                    isChecked = isChecked,
                    resources = resources,
                    text = text,
                )

                // Lottie chips play an extra animation over the chip content
                if (resources is IconResources.LottieResources) {
                    BackgroundAnimation(
                        iconResource = resources.lottieBackgroundRes,
                        isChecked = isChecked,
                    )
                }
            }
        }
    }
}

/**
 * ToggleChipIcon composes this only while the chip is checked, so isChecked is true here and the
 * animation plays a single iteration. Unchecking removes it from composition.
 */
@Composable
private fun AnimatedIcon(
    @RawRes iconResource: Int,
    isChecked: Boolean,
) {
    // The composition loads asynchronously and is null until ready, so nothing draws until it
    // arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconResource))
    LottieAnimation(
        composition = composition,
        isPlaying = isChecked,
        iterations = 1,
        maintainOriginalImageBounds = true,
    )
}

/**
 * Unlike AnimatedIcon, this stays composed in both states and plays only while checked. Crop
 * scales it to cover the Box, which is sized by the foreground.
 */
@Composable
private fun BackgroundAnimation(
    @RawRes iconResource: Int,
    isChecked: Boolean,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconResource))
    LottieAnimation(
        composition = composition,
        isPlaying = isChecked,
        iterations = 1,
        contentScale = ContentScale.Crop,
    )
}

/**
 * The icon is 20 dp, and the 2 dp padding inside that size leaves a 16 dp glyph, tinted with the
 * animated content color.
 */
@Composable
private fun RegularIcon(
    isChecked: Boolean,
    @DrawableRes iconResource: Int,
    color: Color,
) {
    // Both callers in ToggleChipIcon pass true here.
    AnimatedVisibility(
        visible = isChecked,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Icon(
            painter = painterResource(iconResource),
            contentDescription = null,
            tint = color,
            modifier = Modifier
                .size(20.dp)
                .padding(2.dp)
        )
    }
}

@Composable
private fun ToggleChipForeground(
    isChecked: Boolean,
    resources: IconResources,
    text: String,
) {
    // The color animates over 500 ms between onPrimary and the text color. One value tints both
    // icon and label, so they change together.
    val contentColor by animateColorAsState(
        if (isChecked) AppTheme.colors.onPrimary else AppTheme.colors.text,
        animationSpec = tween(500),
        label = "animatedContentColor",
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        ToggleChipIcon(
            isChecked = isChecked,
            resources = resources,
            color = contentColor,
        )
        // The text box is pinned to 20 dp, just above the 19.6 sp line height at default font
        // scale, matching the icon size.
        Text(
            text = text,
            color = contentColor,
            modifier = Modifier.height(20.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 19.6.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
            )
        )
    }
}

/**
 * The flag is checked first, then the variant. Checked Lottie chips show lottieForegroundRes,
 * checked default chips show selectedIconResource, and every unchecked chip shows the base
 * iconResource.
 */
@Composable
private fun ToggleChipIcon(
    isChecked: Boolean,
    resources: IconResources,
    color: Color,
) {
    if (isChecked) {
        when (resources) {
            is IconResources.LottieResources -> AnimatedIcon(
                iconResource = resources.lottieForegroundRes,
                isChecked = isChecked,
            )
            is IconResources.DefaultResources -> RegularIcon(
                isChecked = isChecked,
                iconResource = resources.selectedIconResource,
                color = color,
            )
        }
    } else {
        // isChecked is false on this branch, so isChecked.not() passes true.
        RegularIcon(
            isChecked = isChecked.not(),
            iconResource = resources.iconResource,
            color = color,
        )
    }
}
