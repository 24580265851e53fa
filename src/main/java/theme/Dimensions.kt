package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Fallback used when no provider supplies dimensions, with a base size of 8.
 */
val localDimensions = staticCompositionLocalOf { Dimensions(baseSize = 8f) }

@Composable
fun Float.toSpacing(): Float = AppTheme.dimens.scale(this)

@Composable
fun Int.toSpacing(): Float = AppTheme.dimens.scale(this)

/**
 * Uses the current density, so the result follows the device's font scale.
 */
@Composable
fun TextUnit.toDp(): Dp = with(LocalDensity.current) { toDp() }
