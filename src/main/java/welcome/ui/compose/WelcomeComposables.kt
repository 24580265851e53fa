package welcome.ui.compose

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import strings.ContentStringRes
import f0.M_2
import f0.T_2
import f0.Y_2
import f0.Z_2
import g0.c_2
import o1.g_2
import textcomponents.Description
import textcomponents.Title
import ui.Separator
import Y0.e_2

// Composable lambdas shared by the welcome list items and its previews.
object WelcomeComposables {

    /**
     * The title string is looked up through e_2.a each time this lambda runs, so it is not fixed
     * when the object is created.
     */
    val welcomeLambda1: @Composable c_2.() -> Unit = {
                Title.title(text = e_2.a(ContentStringRes.welcomeTitle))
    }

    /**
     * Lambdas 2, 4, 5 and 8 differ only in the value passed to g_2.g: 24, 28, 16 and 32. Swapping
     * them changes which value each position gets.
     */
    val welcomeLambda2: @Composable c_2.() -> Unit = {
                M_2.a(o_2.i(
                    androidx.compose.ui.Modifier,
                    g_2.g(24)
                ))
    }

    val welcomeLambda3: @Composable c_2.() -> Unit = {
                Separator()
    }

    val welcomeLambda4: @Composable c_2.() -> Unit = {
                M_2.a(o_2.i(
                    androidx.compose.ui.Modifier,
                    g_2.g(28)
                ))
    }

    val welcomeLambda5: @Composable c_2.() -> Unit = {
                M_2.a(o_2.i(
                    androidx.compose.ui.Modifier,
                    g_2.g(16)
                ))
    }

    /**
     * This one builds its argument with Y_2.a and Z_2.d(T_2.a) rather than o_2.i with a number.
     */
    val welcomeLambda6: @Composable c_2.() -> Unit = {
                M_2.a(Y_2.a(
                    androidx.compose.ui.Modifier,
                    Z_2.d(
                        T_2.a
                    )
                ))
    }

    /**
     * Both lines go into one Description, joined by a newline, so they render as a single text.
     */
    val welcomeLambda7: @Composable c_2.() -> Unit = {
                Description.description(text = e_2.a(ContentStringRes.welcomeDescriptionFirstLine) + "\n" + e_2.a(ContentStringRes.welcomeDescriptionSecondLine))
    }

    val welcomeLambda8: @Composable c_2.() -> Unit = {
                M_2.a(o_2.i(
                    androidx.compose.ui.Modifier,
                    g_2.g(32)
                ))
    }

    /**
     * These take no c_2 receiver. Each pair calls the same preview, so a change to that preview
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
