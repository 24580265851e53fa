/*
 * Checks theme helpers one at a time under Robolectric, reading each result directly rather than
 * through rendered UI. It covers which palette ConverseTheme and AppTheme provide for the dark
 * flag, and how localeConfig scales text with screen width. It also covers how parseMarkdown turns
 * markdown into an AnnotatedString, how ProgressState clamps its value, and how
 * MaxLinesInputFilter refuses edits in a real EditText.
 */
package ui.theme

import android.widget.EditText
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.MaxLinesInputFilter
import app.theme.parseMarkdown
import com.lanmevia.ralvelio.ui.composable.ProgressState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme
import theme.Colors
import theme.localeConfig

@RunWith(RobolectricTestRunner::class)
class ThemeRulesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun darkFlagPicksThePaletteInBothThemes() {
        // Filled during composition, keyed by the dark flag, and read only once the composition is
        // idle.
        val chat = mutableMapOf<Boolean, ConverseColors>()
        val support = mutableMapOf<Boolean, Colors>()
        compose.setContent {
            for (dark in listOf(false, true)) {
                ConverseTheme(darkTheme = dark) { chat[dark] = MaterialTheme.converseColors }
                AppTheme(darkTheme = dark) { support[dark] = AppTheme.colors }
            }
        }
        compose.waitForIdle()
        // ConverseTheme's two palettes are told apart by their primary background token.
        assertEquals(ColorTokens.blue300(), chat[false]!!.backgroundColors.primary)
        assertEquals(ColorTokens.gray100(), chat[true]!!.backgroundColors.primary)
        // assertSame demands the very LightColors and DarkColors objects, not equal copies.
        assertSame(theme.LightColors, support[false])
        assertSame(theme.DarkColors, support[true])
    }

    @Test
    fun textSizesFollowScreenWidthAndScale() {
        // Narrow, medium and wide screens have their own base size and step.
        assertEquals(10.sp, localeConfig(320, "en").scaledTextSize(1))
        assertEquals(12.sp, localeConfig(400, "en").scaledTextSize(1))
        // At 400 dp, scale 1 gives 12 sp and scale 3 gives 16 sp, 2 sp per step; at 320 dp, going
        // from scale 0 to 1 adds only 1 sp, 9 sp to 10 sp.
        assertEquals(16.sp, localeConfig(400, "en").scaledTextSize(3))
        assertEquals(20.sp, localeConfig(700, "en").scaledTextSize(3))
        assertEquals(9.sp, localeConfig(320, "en").scaledTextSize(0))
    }

    /**
     * Passes only if scaledTextSize throws IllegalStateException for a scale below zero.
     */
    @Test(expected = IllegalStateException::class)
    fun negativeTextScaleIsRefused() {
        localeConfig(400, "en").scaledTextSize(-1)
    }

    @Test
    fun markdownBecomesStyledTextWithLinksAndListPrefixes() {
        val text = "Hi **there**, see [help](https://help.example)".parseMarkdown(Color.Blue)
        // The bold markers and the link syntax leave the text; bold and the link survive as a span
        // and an annotation.
        assertEquals("Hi there, see help", text.text)
        // A link is an annotation tagged "MarkdownUrlTag" whose item is the URL and whose range
        // covers the link text.
        val link = text.getStringAnnotations("MarkdownUrlTag", 0, text.length).single()
        assertEquals("https://help.example", link.item)
        assertEquals("help", text.text.substring(link.start, link.end))
        assertEquals(FontWeight.Bold, text.spanStyles.first { text.text.substring(it.start, it.end) == "there" }.item.fontWeight)
        // Dash items get a bullet prefix, while numbered items keep their numbers as written, 3
        // and 4, rather than restarting at 1.
        assertEquals("• tea\n• milk", "- tea\n- milk".parseMarkdown(Color.Blue).text)
        assertEquals("3. one\n4. two", "3. one\n4. two".parseMarkdown(Color.Blue).text)
    }

    @Test
    fun collapsingProgressStaysWithinZeroAndItsMaximum() {
        // A collapsing header counts down from 0 to a negative maximum (its height).
        val state = ProgressState(maxValue = -100f, currentValue = -150f)
        assertEquals(-100f, state.currentValue, 0.001f)
        assertEquals(1f, state.fraction, 0.001f)
        // 20 is above zero, so it is clamped to 0 and the fraction is 0; then -25 / -100 gives
        // 0.25.
        state.currentValue = 20f
        assertEquals(0f, state.fraction, 0.001f)
        state.currentValue = -25f
        assertEquals(0.25f, state.fraction, 0.001f)
    }

    @Test
    fun maxLinesFilterRefusesTooManyLineBreaks() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.filters = arrayOf(MaxLinesInputFilter(2))
        field.setText("first")
        field.append("\nsecond")
        assertEquals("first\nsecond", field.text.toString())
        // Appending two more breaks would make four lines against a limit of 2, so the whole
        // append is refused rather than cut to fit.
        field.append("\nthird\nfourth")
        assertEquals("first\nsecond", field.text.toString())
    }
}
