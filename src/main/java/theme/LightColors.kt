/*
 * Defines the fixed light palette behind the Colors interface, built from tone helpers such as
 * white, orange and grey, each taking a float, and from compositeOver blends. Callers that hold it
 * as Colors see only the override fields. The private fields can be read only inside this object,
 * and elevation4 is the one public field outside the interface. Each value is computed once, top
 * to bottom, when the object first initializes.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Light palette. Every value is fixed once, when the object initializes.
 */
object LightColors : Colors {
    /**
     * Properties initialize top to bottom, so a field that reads another, as accentElevated
     * does, must come after it. Several tokens repeat one expression, such as white(0.12f) for
     * divider, hover, border and fill. Each is its own field, so retuning one leaves the rest
     * unchanged.
     */
    override val divider: Color = white(0.12f)
    override val modalBackground: Color = transparent()
    private val bottomSheetBackground: Color = darkGrey()
    /**
     * compositeOver lays the first colour over the second by the first's alpha, so this and every
     * other compositeOver(neutral()) field hold a tone already blended onto neutral(). They are
     * not a see-through overlay that shows whatever lies beneath.
     */
    override val textOnSurface: Color = white(0.72f).compositeOver(neutral())
    private val inverseText: Color = teal(0.72f)
    private val inverseSurface: Color = lightGrey()
    /**
     * This is the same white(0.12f) as pressedOverlay on the next line, but pre-blended over
     * neutral(). Content under it therefore shows through only as much as neutral() allows,
     * whereas pressedOverlay stays see-through.
     */
    private val pressedSurface: Color = white(0.12f).compositeOver(neutral())
    override val pressedOverlay: Color = white(0.12f)
    private val scrim: Color = black(0.64f)
    private val selectionBackground: Color = orange(0.16f)
    private val disabledBackground: Color = lightGrey()
    private val accentFocus: Color = orange(0.24f)
    override val warningBackground: Color = darkYellow()
    private val secondaryAccentDisabled: Color = grey(0.4f)
    override val cardBackground: Color = transparent()
    override val sheetBackground: Color = darkGrey()
    override val textPrimary: Color = white(0.72f)
    private val inverseIcon: Color = teal(0.64f)
    override val textSecondary: Color = white(0.48f)
    override val background: Color = neutral()
    /**
     * elevation1 to elevation5 raise the white over neutral() in steps: 0.09, 0.11, 0.12, 0.15 and
     * 0.16. Of these, elevation2 is the only one in Colors, and elevation4 is the only public one.
     */
    private val elevation1: Color = white(0.09f).compositeOver(neutral())
    override val elevation2: Color = white(0.11f).compositeOver(neutral())
    private val elevation3: Color = white(0.12f).compositeOver(neutral())
    val elevation4: Color = white(0.15f).compositeOver(neutral())
    private val elevation5: Color = white(0.16f).compositeOver(neutral())
    private val buttonBackground: Color = white(0.16f)
    private val buttonBackgroundDisabled: Color = white(0.08f)
    private val contrastText: Color = black(0.8f)
    private val outline: Color = white(0.24f).compositeOver(neutral())
    private val skeletonHighlight: Color = lightGrey()
    override val hover: Color = white(0.12f)
    private val tooltipText: Color = teal(0.88f)
    private val outlineStrong: Color = white(0.28f)
    override val chipBackground: Color = lightGrey()
    override val accentBackground: Color = orange(0.16f)
    override val warning: Color = darkYellow()
    override val secondaryAccentMuted: Color = grey(0.16f)
    override val accentStrong: Color = orange(0.72f)
    override val accentMedium: Color = orange(0.32f)
    override val secondaryAccentStrong: Color = grey(0.8f)
    override val secondaryAccentMedium: Color = grey(0.32f)
    override val accent: Color = orange(0.64f)
    override val accentSubtle: Color = orange(0.16f)
    override val secondaryAccent: Color = grey(0.48f)
    override val secondaryAccentBackground: Color = grey(0.16f)
    override val borderStrong: Color = white(0.12f)
    override val placeholder: Color = lightGrey()
    override val warningText: Color = darkYellow()
    override val border: Color = white(0.12f)
    override val inputBackground: Color = lightGrey()
    private val navigationBackground: Color = transparent()
    private val accentPressed: Color = orange(0.08f).compositeOver(transparent())
    override val warningIcon: Color = darkYellow()
    override val highlight: Color = purple()
    override val skeleton: Color = lightGrey()
    override val positive: Color = darkGreen()
    override val accentSurface: Color = orange(0.16f).compositeOver(neutral())
    override val fill: Color = white(0.12f)
    override val secondaryAccentSubtle: Color = grey(0.16f)
    override val positiveBackground: Color = green(0.16f)
    override val negativeBackground: Color = red(0.16f)
    private val accentBorder: Color = orange(0.32f)
    private val switchTrack: Color = lightGrey()
    private val sliderTrack: Color = lightGrey()
    private val headerBackground: Color = transparent()
    private val footerBackground: Color = darkGrey()
    private val toolbarBackground: Color = transparent()
    private val tabBarBackground: Color = transparent()
    private val dialogBackground: Color = darkGrey()
    private val iconOnSurface: Color = white(0.72f).compositeOver(neutral())
    override val ripple: Color = white(0.16f)
    /**
     * copy(alpha = 0.16f) replaces whatever alpha the blend gives and keeps its RGB. If both
     * floats are alphas, the blend's alpha is 0.08 + 0.16 × 0.92 ≈ 0.227, which copy then sets
     * back to 0.16.
     */
    private val focusRing: Color = lightBlue(0.08f).compositeOver(white(0.16f)).copy(alpha = 0.16f)
    private val separator: Color = white(0.12f)
    private val checkboxBorder: Color = white(0.12f)
    /**
     * The blends run left to right. The 0.15 white goes over the 0.11 white first, and that result
     * goes over neutral(). This differs from elevation4, which blends the 0.15 white straight onto
     * neutral().
     */
    private val elevationOverlay: Color = white(0.15f).compositeOver(white(0.11f)).compositeOver(neutral())
    private val iconActive: Color = white(0.72f)
    /**
     * This reads elevation4 while the object is still initializing. It works only because
     * elevation4 is declared above; placed above it, this line would read an unset value.
     */
    private val accentElevated: Color = orange(0.16f).compositeOver(elevation4)
    private val badgeBackground: Color = orange(0.08f).compositeOver(transparent())
    private val accentSelected: Color = orange(0.24f).compositeOver(neutral())
    private val inputBorder: Color = white(0.12f)
    override val surface: Color = neutral()
    override val negative: Color = darkRed()
    override val iconPrimary: Color = white(0.64f)
    /**
     * infoBackground and info are raw ARGB Long values, not helper calls. Their alpha sits in
     * their own top byte, and a change to the tone helpers leaves them as they are.
     */
    override val infoBackground: Color = Color(4278201407L)
    private val info: Color = Color(4284268779L)
    private val progressTrack: Color = lightGrey()
    override val iconSecondary: Color = white(0.64f)
    override val iconTertiary: Color = white(0.64f)
}
