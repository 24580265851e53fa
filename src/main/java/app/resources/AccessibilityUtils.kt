package app.resources

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Reads the device settings that choose how screens are drawn.
 */
object AccessibilityUtils {
    /** True when the system is in dark mode; ConverseTheme then takes the dark palette. */
    @Composable
    fun isDarkTheme(): Boolean = isSystemInDarkTheme()

    /** True when an accessibility service such as a screen reader is on. */
    @Composable
    fun isAccessibilityEnabled(): Boolean =
        (LocalContext.current.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true
}
