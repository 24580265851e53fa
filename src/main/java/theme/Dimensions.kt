/*
 * Provides spacing: a dimensions local defaulting to Dimensions(8f) and conversions into Dp.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

val localDimensions = staticCompositionLocalOf { Dimensions(8f) }

@Composable
fun Float.toSpacing(): Dp = AppTheme.dimens.scale(this).dp

@Composable
fun Int.toSpacing(): Dp = AppTheme.dimens.scale(toFloat()).dp

@Composable
fun TextUnit.toDp(): Dp = with(LocalDensity.current) { toDp() }
