package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Label of a text button: the first base size of the screen-width tier, emphasised. */
internal fun textStyle(textSize: TextSize): TextStyle =
    TextStyle(fontSize = textSize.text1, fontWeight = FontWeight.SemiBold)

/** Label colour of a text button: the accent, as for links. */
@Composable
fun textColor(): Color = AppTheme.colors.primary
