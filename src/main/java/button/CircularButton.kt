/*
 * Draws a round, icon-only button. Its diameter, icon size and colors come from the chosen size
 * and type, and the click and enabled state pass straight to a Material Button. The colors are
 * read from the theme through getColors on every composition.
 */
package button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.foundation.shape.CircleShape
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import ui.theme.getColors

@Composable
fun CircularButton(
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.SECONDARY,
    size: ButtonSize = ButtonSize.MEDIUM,
    icon: Int,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Both sizes are assigned inside every branch of the when below, so any branch added later
    // must set both or the later reads will not compile.
    val iconSize: Dp
    val buttonSize: Dp
    // SMALL ignores type and always takes the small secondary colors. MEDIUM and LARGE both give a
    // 40 dp button with a 20 dp icon, and only PRIMARY picks the primary colors.
    val colors = when (size) {
        ButtonSize.SMALL -> {
            iconSize = 10.dp
            buttonSize = 24.dp
            getColors(MaterialTheme).buttons.circularSmallSecondary
        }

        ButtonSize.MEDIUM, ButtonSize.LARGE -> {
            iconSize = 20.dp
            buttonSize = 40.dp
            when (type) {
                ButtonType.PRIMARY -> getColors(MaterialTheme).buttons.circularPrimary
                else -> getColors(MaterialTheme).buttons.circularSecondary
            }
        }
    }
    // The disabled background reuses the normal background, so a disabled button differs only
    // through disabledContent. Zero content padding keeps the icon centered in the clipped circle.
    Button(
        onClick = onClick,
        modifier = modifier
            .wrapContentSize()
            .clip(CircleShape)
            .size(buttonSize),
        enabled = enabled,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.background,
            contentColor = colors.content,
            disabledBackgroundColor = colors.background,
            disabledContentColor = colors.disabledContent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Button",
            modifier = Modifier.size(iconSize)
        )
    }
}
