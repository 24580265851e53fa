package welcome.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import strings.ContentStringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.unit.dp
import textcomponents.Description
import textcomponents.Title
import ui.Separator
import androidx.compose.ui.res.stringResource

// Composable lambdas shared by the welcome list items and its previews.
object WelcomeComposables {

    /**
     * The title string is looked up through stringResource each time this lambda runs, so it is not fixed
     * when the object is created.
     */
    val welcomeLambda1: @Composable LazyItemScope.() -> Unit = {
                Title(text = stringResource(ContentStringRes.welcomeTitle))
    }

    /**
     * Lambdas 2, 4, 5 and 8 differ only in the spacer height: 24, 28, 16 and 32 dp. Swapping
     * them changes which value each position gets.
     */
    val welcomeLambda2: @Composable LazyItemScope.() -> Unit = {
                Spacer(with(
                    androidx.compose.ui.Modifier,
                    { height(24.dp) }
                ))
    }

    val welcomeLambda3: @Composable LazyItemScope.() -> Unit = {
                Separator()
    }

    val welcomeLambda4: @Composable LazyItemScope.() -> Unit = {
                Spacer(with(
                    androidx.compose.ui.Modifier,
                    { height(28.dp) }
                ))
    }

    val welcomeLambda5: @Composable LazyItemScope.() -> Unit = {
                Spacer(with(
                    androidx.compose.ui.Modifier,
                    { height(16.dp) }
                ))
    }

    /**
     * Its height follows the navigation bar inset rather than a fixed number.
     */
    val welcomeLambda6: @Composable LazyItemScope.() -> Unit = {
                Spacer(with(
                    androidx.compose.ui.Modifier,
                    { windowInsetsBottomHeight(WindowInsets.navigationBars) }
                ))
    }

    /**
     * Both lines go into one Description, joined by a newline, so they render as a single text.
     */
    val welcomeLambda7: @Composable LazyItemScope.() -> Unit = {
                Description(text = stringResource(ContentStringRes.welcomeDescriptionFirstLine) + "\n" + stringResource(ContentStringRes.welcomeDescriptionSecondLine))
    }

    val welcomeLambda8: @Composable LazyItemScope.() -> Unit = {
                Spacer(with(
                    androidx.compose.ui.Modifier,
                    { height(32.dp) }
                ))
    }

    /**
     * These take no LazyItemScope receiver. Each pair calls the same preview, so a change to that preview
     * affects both lambdas.
     */
    val welcomeLambda9: @Composable () -> Unit = { ActiveConversationsPreview() }

    val welcomeLambda10: @Composable () -> Unit = { ActiveConversationsPreview() }

    val welcomeLambda11: @Composable () -> Unit = { ZendaTorPreview() }

    val welcomeLambda12: @Composable () -> Unit = { ZendaTorPreview() }

    val welcomeLambda13: @Composable () -> Unit = { NoHistoryPreview() }

    val welcomeLambda14: @Composable () -> Unit = { NoHistoryPreview() }

    val welcomeLambda15: @Composable () -> Unit = { ActiveConversationsNoHistoryPreview() }

    val welcomeLambda16: @Composable () -> Unit = { ActiveConversationsNoHistoryPreview() }

    val welcomeLambda17: @Composable () -> Unit = { ZendaTorWithHistoryPreview() }

    val welcomeLambda18: @Composable () -> Unit = { ZendaTorWithHistoryPreview() }
}
