/*
 * Provides the app's Compose colours: a composition local whose default is the dark palette, a
 * switch between dark and light palettes, and one function per base colour. Each colour function
 * returns its colour with the alpha you pass.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Readers with no provider above them get the dark palette; because it is static, changing a
 * provided value recomposes the whole subtree under that provider.
 */
val localColors = staticCompositionLocalOf { paletteFor(isDark = true) }

fun paletteFor(isDark: Boolean) = if (isDark) DarkColors else LightColors

/**
 * copy replaces the alpha channel, so white(0.5f) is white at half opacity; the default alpha
 * keeps it fully opaque.
 */
fun white(alpha: Float = 1.0f) = Color(0xFFFFFFFF).copy(alpha = alpha)
fun black(alpha: Float = 1.0f) = Color(0xFF000000).copy(alpha = alpha)
fun darkGrey(alpha: Float = 1.0f) = Color(0xFF333333).copy(alpha = alpha)
fun lightGrey(alpha: Float = 1.0f) = Color(0xFFE4E4E5).copy(alpha = alpha)
fun nearBlack(alpha: Float = 1.0f) = Color(0xFF202125).copy(alpha = alpha)
fun red(alpha: Float = 1.0f) = Color(0xFFF93A25).copy(alpha = alpha)
/**
 * Like teal and grey, this has no default alpha, so callers must pass one.
 */
fun orange(alpha: Float) = Color(0xFFFC6200).copy(alpha = alpha)
fun yellow(alpha: Float = 1.0f) = Color(0xFFFEA90D).copy(alpha = alpha)
fun green(alpha: Float = 1.0f) = Color(0xFF1FC70A).copy(alpha = alpha)
fun blue(alpha: Float = 1.0f) = Color(0xFF009DE0).copy(alpha = alpha)
fun lightBlue(alpha: Float = 1.0f) = Color(0xFF00C2E8).copy(alpha = alpha)
fun teal(alpha: Float) = Color(0xFF1B8A8F).copy(alpha = alpha)
fun grey(alpha: Float) = Color(0xFF8E8E93).copy(alpha = alpha)
fun neutral(alpha: Float = 1.0f) = Color(0xFF1C1C1E).copy(alpha = alpha)
/**
 * The default alpha of 0 gives a fully transparent colour; transparent(1f) gives opaque black.
 */
fun transparent(alpha: Float = 0.0f) = Color(0x00000000).copy(alpha = alpha)
fun darkYellow(alpha: Float = 1.0f) = Color(0xFFB37700).copy(alpha = alpha)
fun darkGreen(alpha: Float = 1.0f) = Color(0xFF168A07).copy(alpha = alpha)
fun lightGreen(alpha: Float = 1.0f) = Color(0xFF8AE07F).copy(alpha = alpha)
fun darkRed(alpha: Float = 1.0f) = Color(0xFFB3200F).copy(alpha = alpha)
fun lightRed(alpha: Float = 1.0f) = Color(0xFFFF8C80).copy(alpha = alpha)
fun purple(alpha: Float = 1.0f) = Color(0xFF7B61FF).copy(alpha = alpha)
fun pink(alpha: Float = 1.0f) = Color(0xFFFF5C93).copy(alpha = alpha)
fun brown(alpha: Float = 1.0f) = Color(0xFF8D5B3A).copy(alpha = alpha)
fun strawberry(alpha: Float = 1.0f) = Color(0xFFE3004F).copy(alpha = alpha)
/**
 * Uses the same base value as blue.
 */
fun brand(alpha: Float = 1.0f) = Color(0xFF009DE0).copy(alpha = alpha)
