/*
 * Ripple theme built from a single colour: the ripple colour is that colour made fully opaque, and
 * the colour's alpha is reused for all four interaction states. The suppression permits
 * implementing RippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lanmevia.ralvelio.ui.composable

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class WoltButtonRippleTheme(
    private val color: Color,
) : RippleTheme {

    @Composable
    override fun defaultColor(): Color = color.copy(alpha = 1f)

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val alpha = color.alpha
        return RippleAlpha(
            draggedAlpha = alpha,
            focusedAlpha = alpha,
            hoveredAlpha = alpha,
            pressedAlpha = alpha,
        )
    }
}
