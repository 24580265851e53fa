package ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * Font families of the chat screens: one for headings, one for body text.
 */
object ThemeFonts {
    fun heading(): FontFamily = FontFamily.SansSerif
    fun body(): FontFamily = FontFamily.Default
}
