package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The accent colour and the default content colour as the support components read them from the theme.
 */
@Composable
@ReadOnlyComposable
public fun accentColor(): Color = AppTheme.colors.accent

@Composable
@ReadOnlyComposable
public fun TextStyle.withContentColor(): TextStyle = copy(color = AppTheme.colors.contentDefault)
