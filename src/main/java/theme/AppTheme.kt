package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The support screens' theme values, read from the providers that the AppTheme composable sets up.
 */
object AppTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = localColors.current

    val dimens: Dimensions
        @Composable @ReadOnlyComposable get() = localDimensions.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = defaultConfig.current
}
