/*
 * Holds the dark theme's colour tokens as a singleton that implements Colors. Each value is
 * computed once from a palette helper such as teal, white, orange or grey, usually with a
 * fractional argument. Some values are blended over a second colour with Compose's compositeOver,
 * and two come from packed literals. The overridden properties form the Colors contract, and the
 * private ones stay inside this object. Nothing is recomputed after initialization, so a change to
 * a helper only shows up the next time the object is created.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Dark counterpart of LightColors, fixed at object
 * initialization.
 */
object DarkColors : Colors {
    /**
     * Every field here comes from palette helpers or literals without reading another
     * field. Reordering these declarations is therefore harmless, unlike in LightColors.
     */
    override val divider: Color = teal(0.08f)
    /**
     * modalBackground, cardBackground, footerBackground and dialogBackground all call darkGrey(),
     * so changing that helper moves all four together.
     */
    override val modalBackground: Color = darkGrey()
    private val bottomSheetBackground: Color = transparent()
    /**
     * textOnSurface composites teal(0.64f) over transparent(), while textPrimary uses teal(0.64f)
     * as it is. The two tokens match only as far as that compositing leaves the colour unchanged.
     */
    override val textOnSurface: Color = teal(0.64f).compositeOver(transparent())
    private val inverseText: Color = white(0.64f)
    private val inverseSurface: Color = lightGrey()
    private val pressedSurface: Color = teal(0.08f).compositeOver(transparent())
    /**
     * pressedOverlay is black(0.08f) here, while LightColors uses white(0.12f) for the same token.
     */
    override val pressedOverlay: Color = black(0.08f)
    private val scrim: Color = black(0.32f)
    private val selectionBackground: Color = white(0.92f)
    private val disabledBackground: Color = lightGrey()
    private val accentFocus: Color = orange(0.12f)
    /**
     * warningBackground, warning, warningText and warningIcon all call darkYellow(), so the four
     * warning tokens are one colour in this theme.
     */
    override val warningBackground: Color = darkYellow()
    private val secondaryAccentDisabled: Color = grey(0.4f)
    override val cardBackground: Color = darkGrey()
    override val sheetBackground: Color = transparent()
    /**
     * Text levels differ only in the teal factor: 0.64 for textPrimary and 0.4 for textSecondary.
     */
    override val textPrimary: Color = teal(0.64f)
    private val inverseIcon: Color = white(0.72f)
    override val textSecondary: Color = teal(0.4f)
    /**
     * background, surface and sheetBackground are all transparent() here, while LightColors uses
     * neutral() for background and surface.
     */
    override val background: Color = transparent()
    /**
     * All five elevation levels use the same transparent value, so this theme shows no difference
     * between levels, while each LightColors level differs.
     */
    private val elevation1: Color = transparent()
    /**
     * Of the five levels, only elevation2 belongs to the Colors contract.
     */
    override val elevation2: Color = transparent()
    private val elevation3: Color = transparent()
    private val elevation4: Color = transparent()
    private val elevation5: Color = transparent()
    /**
     * The enabled and disabled button backgrounds differ only in the teal factor, 0.12 against
     * 0.04.
     */
    private val buttonBackground: Color = teal(0.12f)
    private val buttonBackgroundDisabled: Color = teal(0.04f)
    private val contrastText: Color = white(0.92f)
    /**
     * This is the same expression as LightColors' outline, so the token is identical in both
     * themes.
     */
    private val outline: Color = white(0.24f).compositeOver(neutral())
    private val skeletonHighlight: Color = lightGrey()
    override val hover: Color = teal(0.08f)
    private val tooltipText: Color = white(0.72f)
    private val outlineStrong: Color = teal(0.24f)
    /**
     * chipBackground, placeholder, inputBackground, skeleton and several private track and
     * disabled tokens all call lightGrey().
     */
    override val chipBackground: Color = lightGrey()
    /**
     * The orange factors used here are 0.08 for the background, subtle, surface and selected
     * tokens, 0.12 for focus, 0.28 for medium, 0.32 for border, 0.64 for accent and 0.8 for
     * strong.
     */
    override val accentBackground: Color = orange(0.08f)
    override val warning: Color = darkYellow()
    override val secondaryAccentMuted: Color = grey(0.08f)
    override val accentStrong: Color = orange(0.8f)
    override val accentMedium: Color = orange(0.28f)
    override val secondaryAccentStrong: Color = grey(0.84f)
    override val secondaryAccentMedium: Color = grey(0.28f)
    override val accent: Color = orange(0.64f)
    override val accentSubtle: Color = orange(0.08f)
    /**
     * secondaryAccent uses grey(0.4f), the same as secondaryAccentDisabled, so the enabled and
     * disabled tokens are one colour here.
     */
    override val secondaryAccent: Color = grey(0.4f)
    override val secondaryAccentBackground: Color = grey(0.08f)
    override val borderStrong: Color = teal(0.12f)
    override val placeholder: Color = lightGrey()
    override val warningText: Color = darkYellow()
    override val border: Color = teal(0.08f)
    override val inputBackground: Color = lightGrey()
    /**
     * navigationBackground and outline are the only fields in this object built on neutral().
     */
    private val navigationBackground: Color = white(0.13f).compositeOver(neutral())
    /**
     * accentPressed uses exactly the same expression as accentElevated further down.
     */
    private val accentPressed: Color = orange(0.16f).compositeOver(darkGrey())
    override val warningIcon: Color = darkYellow()
    override val highlight: Color = purple()
    override val skeleton: Color = lightGrey()
    override val positive: Color = darkGreen()
    override val accentSurface: Color = orange(0.08f)
    override val fill: Color = teal(0.08f)
    override val secondaryAccentSubtle: Color = grey(0.08f)
    override val positiveBackground: Color = green(0.08f)
    override val negativeBackground: Color = red(0.08f)
    private val accentBorder: Color = orange(0.32f)
    private val switchTrack: Color = lightGrey()
    private val sliderTrack: Color = lightGrey()
    private val headerBackground: Color = transparent()
    private val footerBackground: Color = darkGrey()
    private val toolbarBackground: Color = transparent()
    private val tabBarBackground: Color = transparent()
    private val dialogBackground: Color = darkGrey()
    private val iconOnSurface: Color = teal(0.64f).compositeOver(transparent())
    /**
     * ripple and pressedOverlay share the factor 0.08 but use different helpers, white and black.
     */
    override val ripple: Color = white(0.08f)
    /**
     * The second argument is 1.0f here against 0.16f in LightColors' focusRing. The other
     * arguments match.
     */
    private val focusRing: Color = lightBlue(0.08f).compositeOver(transparent()).copy(alpha = 1.0f)
    private val separator: Color = teal(0.08f)
    private val checkboxBorder: Color = teal(0.08f)
    private val elevationOverlay: Color = transparent()
    private val iconActive: Color = teal(0.64f)
    /**
     * Uses darkGrey directly rather than an elevation value, so this field has no
     * initialization-order dependency.
     */
    private val accentElevated: Color = orange(0.16f).compositeOver(darkGrey())
    /**
     * badgeBackground is lightGreen() here, while LightColors composites orange(0.08f) over
     * transparent().
     */
    private val badgeBackground: Color = lightGreen()
    private val accentSelected: Color = orange(0.08f)
    private val inputBorder: Color = teal(0.08f)
    override val surface: Color = transparent()
    /**
     * negative is lightRed() here and darkRed() in LightColors; positive is darkGreen() in both.
     */
    override val negative: Color = lightRed()
    override val iconPrimary: Color = teal(0.64f)
    /**
     * These raw packed literals bypass the palette helpers. info matches the literal in
     * LightColors, while infoBackground differs.
     */
    override val infoBackground: Color = Color(4292932603L)
    private val info: Color = Color(4284268779L)
    private val progressTrack: Color = lightGrey()
    /**
     * iconSecondary and iconTertiary repeat iconPrimary's teal(0.64f), so the three icon levels
     * look the same in this theme.
     */
    override val iconSecondary: Color = teal(0.64f)
    override val iconTertiary: Color = teal(0.64f)
}
