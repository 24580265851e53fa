package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Base colour tokens that the light and dark palettes in ThemeKt are built from. In the light
 * palette blue300 is the screen background and gray600 the main text; in the dark palette gray100
 * is the screen background and blue300 the main text.
 */
object ColorTokens {
    fun white() = Color(0xFFFFFFFF)
    fun black() = Color(0xFF000000)
    fun blue100() = Color(0xFF6B7780)
    fun blue200() = Color(0xFF00C2E8)
    fun blue300() = Color(0xFFFFFFFF)
    fun purple100() = Color(0xFF009DE0)
    fun purple200() = Color(0xFF7B61FF)
    fun pink100() = Color(0xFFFDE8EC)
    fun brown100() = Color(0xFFFFF4E5)
    fun green100() = Color(0xFF1FC70A)
    fun green200() = Color(0x331FC70A)
    fun red100() = Color(0xFFF93A25)
    fun red200() = Color(0xFFFF7A6B)
    fun orange100() = Color(0xFFFC6200)
    fun yellow100() = Color(0xFFFEA90D)
    fun gray100() = Color(0xFF141414)
    fun gray200() = Color(0xFF2A2A2A)
    fun gray300() = Color(0xFF323232)
    fun gray400() = Color(0xFFE4E4E5)
    fun gray500() = Color(0xFF8E8E93)
    fun gray600() = Color(0xFF202125)
    fun gray700() = Color(0xFFE4E4E5)
    fun gray800() = Color(0xFFF5F5F5)
    fun gray900() = Color(0xFFD32F2F)
}
