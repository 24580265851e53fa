/*
 * Builds the app-wide theme: AppTheme chooses a palette from the dark flag and builds a typography
 * from screen width and locale language. provideAppTheme then publishes colors, typography and
 * dimensions through composition locals so that content can read them.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.intl.Locale

@Composable
private fun provideAppTheme(
  dimensions: Dimensions,
  colors: Colors,
  typography: Typography,
  content: @Composable () -> Unit,
) {
  // The typography goes into defaultConfig, so code reading that local inside content gets this
  // instance instead of its fallback.
  CompositionLocalProvider(
    localColors provides colors,
    defaultConfig provides typography,
    localDimensions provides dimensions,
    content = content,
  )
}

/**
 * Theme component that provides colors, typography and dimensions to [content],
 * following the system dark mode setting by default.
 */
@Composable
public fun AppTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  val configuration = LocalConfiguration.current
  val colors = paletteFor(isDark = darkTheme)
  val dimensions = Dimensions(8f)
  // The width is in dp and is read during composition, so a configuration change rebuilds the
  // typography.
  val typography = localeConfig(configuration.screenWidthDp,
       Locale.current.language)

  provideAppTheme(dimensions, colors, typography, content)
}
