/*
 * Maps each button style to its theme colors for the normal, disabled and ripple states, all read
 * from AppTheme during composition. Only PRIMARY reacts to the press state, animating between its
 * normal and pressed colors. The other styles ignore both isPressed and enabled in
 * getBackgroundColor.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import theme.AppTheme

enum class ButtonType {
    PRIMARY {
        @Composable
        override fun getBackgroundColor(isPressed: State<Boolean>, enabled: Boolean): Color {
            return if (enabled) {
                // Reading isPressed.value here subscribes this composition to press changes, so
                // pressing recomposes and retargets the animation.
                val color = if (isPressed.value) {
                    AppTheme.colors.onPrimaryPressed
                } else {
                    AppTheme.colors.onPrimary
                }
                // The animation runs only in the enabled branch, so toggling enabled drops its
                // state, and on return it starts directly at the current target color.
                animateColorAsState(color, label = "WoltButton content color").value
            } else {
                AppTheme.colors.onPrimary
            }
        }
        @Composable
        override fun getDisabledBackgroundColor(): Color = AppTheme.colors.primaryDisabled
        @Composable
        override fun getRippleColor(): Color = AppTheme.colors.onPrimaryPressed
    },
    SECONDARY {
        @Composable
        override fun getBackgroundColor(isPressed: State<Boolean>, enabled: Boolean): Color = AppTheme.colors.secondary
        @Composable
        override fun getDisabledBackgroundColor(): Color = AppTheme.colors.secondaryDisabled
        @Composable
        override fun getRippleColor(): Color = AppTheme.colors.secondaryRipple
    },
    NEGATIVE_PRIMARY {
        @Composable
        override fun getBackgroundColor(isPressed: State<Boolean>, enabled: Boolean): Color = AppTheme.colors.negativePrimary
        @Composable
        override fun getDisabledBackgroundColor(): Color = AppTheme.colors.negativePrimaryDisabled
        @Composable
        override fun getRippleColor(): Color = AppTheme.colors.negativePrimaryRipple
    },
    NEGATIVE_SECONDARY {
        @Composable
        override fun getBackgroundColor(isPressed: State<Boolean>, enabled: Boolean): Color = AppTheme.colors.negativeSecondary
        @Composable
        override fun getDisabledBackgroundColor(): Color = AppTheme.colors.negativeSecondaryDisabled
        @Composable
        override fun getRippleColor(): Color = AppTheme.colors.negativeSecondaryRipple
    },
    /**
     * The background stays transparent in every state, so only the ripple, drawn in secondary,
     * shows a press.
     */
    TRANSPARENT {
        @Composable
        override fun getBackgroundColor(isPressed: State<Boolean>, enabled: Boolean): Color = Color.Transparent
        @Composable
        override fun getDisabledBackgroundColor(): Color = Color.Transparent
        @Composable
        override fun getRippleColor(): Color = AppTheme.colors.secondary
    };

    @Composable
    abstract fun getBackgroundColor(isPressed: State<Boolean>, enabled: Boolean): Color
    @Composable
    abstract fun getDisabledBackgroundColor(): Color
    @Composable
    abstract fun getRippleColor(): Color
}
