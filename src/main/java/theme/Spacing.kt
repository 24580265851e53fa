package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** A spacing of whole grid units, scaled like the theme's other spacings. */
@Composable
fun spacing(units: Int): Dp = units.toSpacing()

/** A spacing of grid units that may be fractional, scaled like the theme's other spacings. */
@Composable
fun scaledSpacing(units: Float): Dp = units.toSpacing()
