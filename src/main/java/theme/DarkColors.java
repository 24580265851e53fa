/*
 * Supplies one fixed palette for the Colors interface: a single INSTANCE whose colors are long
 * values computed once, during class initialisation, from ColorsKt helpers such as teal, white,
 * orange and grey, each given a fraction, plus a few ColorKt calls. The getters return those
 * fields unchanged, except getShadow, which defers to the interface's DefaultImpls. Because every
 * field is static and final, the palette cannot change after loading, and several tokens are built
 * from identical expressions and therefore hold equal values.
 */
package theme;

import G0.Color;
import G0.ColorKt;

public final class DarkColors implements Colors {
    /**
     * INSTANCE is assigned before the color fields below, but the empty constructor reads none of
     * them, so that order does no harm here.
     */
    public static final DarkColors INSTANCE = new DarkColors();

    /**
     * divider, hover, separator, checkboxBorder, border, fill and inputBorder are each a separate
     * teal(0.08f) call, so they hold equal values, yet editing one line changes only that token.
     */
    private static final long divider = ColorsKt.teal(0.08f);
    /**
     * A $default call with mask 1 makes the helper use its own default for the float parameter, so
     * the 0.0f passed here and in every similar line below has no effect.
     */
    private static final long modalBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    private static final long bottomSheetBackground = ColorsKt.transparent$default(0.0f, 1, null);
    /**
     * textOnSurface passes teal(0.64f) and the default transparent value to ColorKt.d;
     * iconOnSurface uses the same two arguments, so the two tokens are equal.
     */
    private static final long textOnSurface = ColorKt.d(ColorsKt.teal(0.64f), ColorsKt.transparent$default(0.0f, 1, null));
    private static final long inverseText = ColorsKt.white(0.64f);
    private static final long inverseSurface = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long pressedSurface = ColorKt.d(ColorsKt.teal(0.08f), ColorsKt.transparent$default(0.0f, 1, null));
    private static final long pressedOverlay = ColorsKt.black(0.08f);
    /**
     * scrim passes 0.32f to black, half of the 0.64f that LightColors uses for its scrim.
     */
    private static final long scrim = ColorsKt.black(0.32f);
    private static final long selectionBackground = ColorsKt.white(0.92f);
    private static final long disabledBackground = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long accentFocus = ColorsKt.orange(0.12f);
    private static final long warningBackground = ColorsKt.darkYellow$default(0.0f, 1, null);
    private static final long secondaryAccentDisabled = ColorsKt.grey(0.4f);
    private static final long cardBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    private static final long sheetBackground = ColorsKt.transparent$default(0.0f, 1, null);
    /**
     * Text tokens differ only in the teal fraction, 0.64f for textPrimary and 0.4f for
     * textSecondary, while iconPrimary, iconSecondary, iconTertiary and iconActive share the 0.64f
     * value.
     */
    private static final long textPrimary = ColorsKt.teal(0.64f);
    private static final long inverseIcon = ColorsKt.white(0.72f);
    private static final long textSecondary = ColorsKt.teal(0.4f);
    /**
     * background, surface, all five elevation tokens, elevationOverlay, headerBackground,
     * toolbarBackground and tabBarBackground come from the default transparent value, so every
     * elevation step here is the same color; LightColors instead raises a white fraction from
     * 0.09f to 0.16f across elevation1 to elevation5.
     */
    private static final long background = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long elevation1 = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long elevation2 = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long elevation3 = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long elevation4 = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long elevation5 = ColorsKt.transparent$default(0.0f, 1, null);
    /**
     * buttonBackground passes 0.12f to teal and buttonBackgroundDisabled 0.04f, so the disabled
     * variant gets one third of the fraction.
     */
    private static final long buttonBackground = ColorsKt.teal(0.12f);
    private static final long buttonBackgroundDisabled = ColorsKt.teal(0.04f);
    private static final long contrastText = ColorsKt.white(0.92f);
    /**
     * outline uses the same expression as LightColors.outline, white(0.24f) with the neutral
     * default, so both palettes share this value.
     */
    private static final long outline = ColorKt.d(ColorsKt.white(0.24f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long skeletonHighlight = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long hover = ColorsKt.teal(0.08f);
    private static final long tooltipText = ColorsKt.white(0.72f);
    private static final long outlineStrong = ColorsKt.teal(0.24f);
    private static final long chipBackground = ColorsKt.lightGrey$default(0.0f, 1, null);
    /**
     * Orange tokens are ordered by the fraction passed: 0.08f for accentBackground, accentSubtle,
     * accentSurface and accentSelected, 0.12f for accentFocus, 0.28f for accentMedium, 0.32f for
     * accentBorder, 0.64f for accent and 0.8f for accentStrong.
     */
    private static final long accentBackground = ColorsKt.orange(0.08f);
    private static final long warning = ColorsKt.darkYellow$default(0.0f, 1, null);
    /**
     * Grey tokens follow the same pattern: 0.08f for secondaryAccentMuted, secondaryAccentSubtle
     * and secondaryAccentBackground, 0.28f for Medium, 0.4f for secondaryAccent and
     * secondaryAccentDisabled, and 0.84f for Strong.
     */
    private static final long secondaryAccentMuted = ColorsKt.grey(0.08f);
    private static final long accentStrong = ColorsKt.orange(0.8f);
    private static final long accentMedium = ColorsKt.orange(0.28f);
    private static final long secondaryAccentStrong = ColorsKt.grey(0.84f);
    private static final long secondaryAccentMedium = ColorsKt.grey(0.28f);
    private static final long accent = ColorsKt.orange(0.64f);
    private static final long accentSubtle = ColorsKt.orange(0.08f);
    private static final long secondaryAccent = ColorsKt.grey(0.4f);
    private static final long secondaryAccentBackground = ColorsKt.grey(0.08f);
    /**
     * borderStrong passes 0.12f to teal against border's 0.08f; the two differ only in that
     * fraction.
     */
    private static final long borderStrong = ColorsKt.teal(0.12f);
    private static final long placeholder = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long warningText = ColorsKt.darkYellow$default(0.0f, 1, null);
    private static final long border = ColorsKt.teal(0.08f);
    private static final long inputBackground = ColorsKt.lightGrey$default(0.0f, 1, null);
    /**
     * navigationBackground passes white(0.13f) and the neutral default to ColorKt.d, the same
     * shape as outline with a smaller white fraction.
     */
    private static final long navigationBackground = ColorKt.d(ColorsKt.white(0.13f), ColorsKt.neutral$default(0.0f, 1, null));
    /**
     * accentPressed and accentElevated use the identical pair orange(0.16f) and the dark grey
     * default, so they are equal here, while LightColors builds accentElevated from its own
     * elevation4.
     */
    private static final long accentPressed = ColorKt.d(ColorsKt.orange(0.16f), ColorsKt.darkGrey$default(0.0f, 1, null));
    private static final long warningIcon = ColorsKt.darkYellow$default(0.0f, 1, null);
    private static final long highlight = ColorsKt.purple$default(0.0f, 1, null);
    private static final long skeleton = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long positive = ColorsKt.darkGreen$default(0.0f, 1, null);
    private static final long accentSurface = ColorsKt.orange(0.08f);
    private static final long fill = ColorsKt.teal(0.08f);
    private static final long secondaryAccentSubtle = ColorsKt.grey(0.08f);
    private static final long positiveBackground = ColorsKt.green(0.08f);
    private static final long negativeBackground = ColorsKt.red(0.08f);
    private static final long accentBorder = ColorsKt.orange(0.32f);
    private static final long switchTrack = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long sliderTrack = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long headerBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long footerBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    private static final long toolbarBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long tabBarBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long dialogBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    private static final long iconOnSurface = ColorKt.d(ColorsKt.teal(0.64f), ColorsKt.transparent$default(0.0f, 1, null));
    private static final long ripple = ColorsKt.white(0.08f);
    /**
     * focusRing hands the ColorKt.d result of lightBlue(0.08f) and transparent to Color.p with
     * 1.0f as the first float; LightColors passes 0.16f there and uses white(0.16f) as the second
     * ColorKt.d argument.
     */
    private static final long focusRing = Color.p(ColorKt.d(ColorsKt.lightBlue(0.08f), ColorsKt.transparent$default(0.0f, 1, null)), 1.0f, 0.0f, 0.0f, 0.0f, 14, null);
    private static final long separator = ColorsKt.teal(0.08f);
    private static final long checkboxBorder = ColorsKt.teal(0.08f);
    private static final long elevationOverlay = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long iconActive = ColorsKt.teal(0.64f);
    private static final long accentElevated = ColorKt.d(ColorsKt.orange(0.16f), ColorsKt.darkGrey$default(0.0f, 1, null));
    private static final long badgeBackground = ColorsKt.lightGreen$default(0.0f, 1, null);
    private static final long accentSelected = ColorsKt.orange(0.08f);
    private static final long inputBorder = ColorsKt.teal(0.08f);
    private static final long surface = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long negative = ColorsKt.lightRed$default(0.0f, 1, null);
    private static final long iconPrimary = ColorsKt.teal(0.64f);
    /**
     * infoBackground and info come from long literals through ColorKt.c rather than from the
     * ColorsKt helpers; info uses the same literal in both palettes, infoBackground does not.
     */
    private static final long infoBackground = ColorKt.c(4292932603L);
    private static final long info = ColorKt.c(4284268779L);
    private static final long progressTrack = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long iconSecondary = ColorsKt.teal(0.64f);
    private static final long iconTertiary = ColorsKt.teal(0.64f);

    private DarkColors() {
    }

    /**
     * Each getter returns a field computed at class load and does no work per call; getShadow is
     * the one exception.
     */
    @Override
    public long getAccent() {
        return accent;
    }

    @Override
    public long getPositive() {
        return positive;
    }

    @Override
    public long getSecondaryAccent() {
        return secondaryAccent;
    }

    @Override
    public long getInputBackground() {
        return inputBackground;
    }

    @Override
    public long getNegative() {
        return negative;
    }

    @Override
    public long getPressedOverlay() {
        return pressedOverlay;
    }

    @Override
    public long getSurface() {
        return surface;
    }

    @Override
    public long getAccentMedium() {
        return accentMedium;
    }

    @Override
    public long getTextSecondary() {
        return textSecondary;
    }

    @Override
    public long getDivider() {
        return divider;
    }

    @Override
    public long getSheetBackground() {
        return sheetBackground;
    }

    @Override
    public long getAccentSubtle() {
        return accentSubtle;
    }

    @Override
    public long getAccentStrong() {
        return accentStrong;
    }

    @Override
    public long getWarning() {
        return warning;
    }

    @Override
    public long getBorder() {
        return border;
    }

    @Override
    public long getBorderStrong() {
        return borderStrong;
    }

    @Override
    public long getCardBackground() {
        return cardBackground;
    }

    @Override
    public long getWarningText() {
        return warningText;
    }

    @Override
    public long getWarningIcon() {
        return warningIcon;
    }

    @Override
    public long getSecondaryAccentSubtle() {
        return secondaryAccentSubtle;
    }

    @Override
    public long getIconPrimary() {
        return iconPrimary;
    }

    @Override
    public long getIconSecondary() {
        return iconSecondary;
    }

    @Override
    public long getChipBackground() {
        return chipBackground;
    }

    @Override
    public long getSkeleton() {
        return skeleton;
    }

    @Override
    public long getAccentSurface() {
        return accentSurface;
    }

    @Override
    public long getNegativeBackground() {
        return negativeBackground;
    }

    @Override
    public long getSecondaryAccentStrong() {
        return secondaryAccentStrong;
    }

    @Override
    public long getPositiveBackground() {
        return positiveBackground;
    }

    @Override
    public long getAccentBackground() {
        return accentBackground;
    }

    @Override
    public long getPlaceholder() {
        return placeholder;
    }

    @Override
    public long getBackground() {
        return background;
    }

    @Override
    public long getFill() {
        return fill;
    }

    @Override
    public long getInfoBackground() {
        return infoBackground;
    }

    @Override
    public long getModalBackground() {
        return modalBackground;
    }

    @Override
    public long getSecondaryAccentBackground() {
        return secondaryAccentBackground;
    }

    @Override
    public long getTextOnSurface() {
        return textOnSurface;
    }

    @Override
    public long getHover() {
        return hover;
    }

    /**
     * Shadow is not a field of this palette; the value comes from calling the Colors interface's
     * DefaultImpls.getShadow with this instance.
     */
    @Override
    public long getShadow() {
        return Colors.DefaultImpls.getShadow(this);
    }

    @Override
    public long getTextPrimary() {
        return textPrimary;
    }

    /**
     * Returns the transparent default, like every elevation step in this palette, unlike the
     * rising LightColors values.
     */
    @Override
    public long getElevation2() {
        return elevation2;
    }

    @Override
    public long getSecondaryAccentMedium() {
        return secondaryAccentMedium;
    }

    @Override
    public long getHighlight() {
        return highlight;
    }

    @Override
    public long getSecondaryAccentMuted() {
        return secondaryAccentMuted;
    }

    @Override
    public long getIconTertiary() {
        // Returns teal(0.64f), the same value as getIconPrimary and getIconSecondary.
        return iconTertiary;
    }
}
