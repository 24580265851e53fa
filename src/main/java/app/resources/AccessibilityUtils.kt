package app.resources

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Reads the device settings that choose how screens are drawn.
 */
object AccessibilityUtils {
    /** True when the system is in dark mode; ConverseTheme then takes the dark palette. */
    @Composable
    fun isDarkTheme(): Boolean = isSystemInDarkTheme()
}
