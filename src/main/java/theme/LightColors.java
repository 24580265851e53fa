/*
 * Supplies a second fixed palette for the Colors interface, built the same way as DarkColors: a
 * single INSTANCE whose long color values are computed once during class initialisation from
 * ColorsKt helpers given a fraction and from ColorKt calls, then returned unchanged by the
 * getters. getShadow again defers to the interface's DefaultImpls. Unlike DarkColors, it adds a
 * public getElevation4, and one field, accentElevated, reads another field through INSTANCE while
 * the class is still initialising, so the declaration order of its fields matters.
 */
package theme;

import G0.Color;
import G0.ColorKt;

public final class LightColors implements Colors {
    /**
     * INSTANCE must stay above accentElevated: that initialiser calls
     * LightColors.INSTANCE.getElevation4(), which would throw NullPointerException if INSTANCE
     * were still null.
     */
    public static final LightColors INSTANCE = new LightColors();

    /**
     * divider, border, borderStrong, separator, checkboxBorder, inputBorder, hover, fill and
     * pressedOverlay are separate white(0.12f) calls, so they are equal but each can be changed
     * alone.
     */
    private static final long divider = ColorsKt.white(0.12f);
    /**
     * $default with mask 1 means the helper uses its own default for the float, so the 0.0f here
     * and in similar lines has no effect.
     */
    private static final long modalBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long bottomSheetBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    /**
     * textOnSurface and iconOnSurface both pass white(0.72f) and the neutral default to ColorKt.d,
     * so they are equal; textPrimary and iconActive use plain white(0.72f).
     */
    private static final long textOnSurface = ColorKt.d(ColorsKt.white(0.72f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long inverseText = ColorsKt.teal(0.72f);
    private static final long inverseSurface = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long pressedSurface = ColorKt.d(ColorsKt.white(0.12f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long pressedOverlay = ColorsKt.white(0.12f);
    /**
     * scrim passes 0.64f to black, twice the 0.32f that DarkColors uses.
     */
    private static final long scrim = ColorsKt.black(0.64f);
    private static final long selectionBackground = ColorsKt.orange(0.16f);
    private static final long disabledBackground = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long accentFocus = ColorsKt.orange(0.24f);
    private static final long warningBackground = ColorsKt.darkYellow$default(0.0f, 1, null);
    private static final long secondaryAccentDisabled = ColorsKt.grey(0.4f);
    private static final long cardBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long sheetBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    /**
     * Text fractions are 0.72f for textPrimary and 0.48f for textSecondary; iconPrimary,
     * iconSecondary and iconTertiary share 0.64f.
     */
    private static final long textPrimary = ColorsKt.white(0.72f);
    private static final long inverseIcon = ColorsKt.teal(0.64f);
    private static final long textSecondary = ColorsKt.white(0.48f);
    private static final long background = ColorsKt.neutral$default(0.0f, 1, null);
    /**
     * Elevation steps pass a rising white fraction to ColorKt.d with the neutral default: 0.09f,
     * 0.11f, 0.12f, 0.15f and 0.16f for elevation1 to elevation5, so each step differs from the
     * one below only in that number.
     */
    private static final long elevation1 = ColorKt.d(ColorsKt.white(0.09f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long elevation2 = ColorKt.d(ColorsKt.white(0.11f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long elevation3 = ColorKt.d(ColorsKt.white(0.12f), ColorsKt.neutral$default(0.0f, 1, null));
    /**
     * elevation4 must be assigned before accentElevated, which reads it through getElevation4()
     * while the class initialises; declared after it, that read would see 0L instead of this
     * color.
     */
    private static final long elevation4 = ColorKt.d(ColorsKt.white(0.15f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long elevation5 = ColorKt.d(ColorsKt.white(0.16f), ColorsKt.neutral$default(0.0f, 1, null));
    /**
     * buttonBackground passes 0.16f to white and buttonBackgroundDisabled 0.08f, half of it.
     */
    private static final long buttonBackground = ColorsKt.white(0.16f);
    private static final long buttonBackgroundDisabled = ColorsKt.white(0.08f);
    private static final long contrastText = ColorsKt.black(0.8f);
    private static final long outline = ColorKt.d(ColorsKt.white(0.24f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long skeletonHighlight = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long hover = ColorsKt.white(0.12f);
    private static final long tooltipText = ColorsKt.teal(0.88f);
    private static final long outlineStrong = ColorsKt.white(0.28f);
    private static final long chipBackground = ColorsKt.lightGrey$default(0.0f, 1, null);
    /**
     * Orange fractions: 0.08f inside accentPressed and badgeBackground, 0.16f for
     * accentBackground, accentSubtle and selectionBackground and inside accentSurface and
     * accentElevated, 0.24f for accentFocus and inside accentSelected, 0.32f for accentMedium and
     * accentBorder, 0.64f for accent and 0.72f for accentStrong.
     */
    private static final long accentBackground = ColorsKt.orange(0.16f);
    private static final long warning = ColorsKt.darkYellow$default(0.0f, 1, null);
    /**
     * Grey fractions: 0.16f for secondaryAccentMuted, secondaryAccentSubtle and
     * secondaryAccentBackground, 0.32f for Medium, 0.4f for Disabled, 0.48f for secondaryAccent
     * and 0.8f for Strong.
     */
    private static final long secondaryAccentMuted = ColorsKt.grey(0.16f);
    private static final long accentStrong = ColorsKt.orange(0.72f);
    private static final long accentMedium = ColorsKt.orange(0.32f);
    private static final long secondaryAccentStrong = ColorsKt.grey(0.8f);
    private static final long secondaryAccentMedium = ColorsKt.grey(0.32f);
    private static final long accent = ColorsKt.orange(0.64f);
    private static final long accentSubtle = ColorsKt.orange(0.16f);
    private static final long secondaryAccent = ColorsKt.grey(0.48f);
    private static final long secondaryAccentBackground = ColorsKt.grey(0.16f);
    private static final long borderStrong = ColorsKt.white(0.12f);
    private static final long placeholder = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long warningText = ColorsKt.darkYellow$default(0.0f, 1, null);
    private static final long border = ColorsKt.white(0.12f);
    private static final long inputBackground = ColorsKt.lightGrey$default(0.0f, 1, null);
    /**
     * navigationBackground is the plain transparent default here, whereas DarkColors passes
     * white(0.13f) and the neutral default to ColorKt.d for it.
     */
    private static final long navigationBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long accentPressed = ColorKt.d(ColorsKt.orange(0.08f), ColorsKt.transparent$default(0.0f, 1, null));
    private static final long warningIcon = ColorsKt.darkYellow$default(0.0f, 1, null);
    private static final long highlight = ColorsKt.purple$default(0.0f, 1, null);
    private static final long skeleton = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long positive = ColorsKt.darkGreen$default(0.0f, 1, null);
    private static final long accentSurface = ColorKt.d(ColorsKt.orange(0.16f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long fill = ColorsKt.white(0.12f);
    private static final long secondaryAccentSubtle = ColorsKt.grey(0.16f);
    private static final long positiveBackground = ColorsKt.green(0.16f);
    private static final long negativeBackground = ColorsKt.red(0.16f);
    private static final long accentBorder = ColorsKt.orange(0.32f);
    private static final long switchTrack = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long sliderTrack = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long headerBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long footerBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    private static final long toolbarBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long tabBarBackground = ColorsKt.transparent$default(0.0f, 1, null);
    private static final long dialogBackground = ColorsKt.darkGrey$default(0.0f, 1, null);
    private static final long iconOnSurface = ColorKt.d(ColorsKt.white(0.72f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long ripple = ColorsKt.white(0.16f);
    /**
     * focusRing passes 0.16f to Color.p where DarkColors passes 1.0f, and its ColorKt.d pair uses
     * white(0.16f) instead of the transparent default.
     */
    private static final long focusRing = Color.p(ColorKt.d(ColorsKt.lightBlue(0.08f), ColorsKt.white(0.16f)), 0.16f, 0.0f, 0.0f, 0.0f, 14, null);
    private static final long separator = ColorsKt.white(0.12f);
    private static final long checkboxBorder = ColorsKt.white(0.12f);
    /**
     * elevationOverlay nests ColorKt.d: the inner call takes white(0.15f) and white(0.11f), the
     * elevation4 and elevation2 fractions, and its result is paired with the neutral default in
     * the outer call.
     */
    private static final long elevationOverlay = ColorKt.d(ColorKt.d(ColorsKt.white(0.15f), ColorsKt.white(0.11f)), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long iconActive = ColorsKt.white(0.72f);
    /**
     * Reads elevation4 through the INSTANCE getter during static initialisation, so the result is
     * ColorKt.d of orange(0.16f) and elevation4's already assigned value.
     */
    private static final long accentElevated = ColorKt.d(ColorsKt.orange(0.16f), LightColors.INSTANCE.getElevation4());
    private static final long badgeBackground = ColorKt.d(ColorsKt.orange(0.08f), ColorsKt.transparent$default(0.0f, 1, null));
    private static final long accentSelected = ColorKt.d(ColorsKt.orange(0.24f), ColorsKt.neutral$default(0.0f, 1, null));
    private static final long inputBorder = ColorsKt.white(0.12f);
    private static final long surface = ColorsKt.neutral$default(0.0f, 1, null);
    /**
     * negative uses the darkRed default, where DarkColors uses lightRed.
     */
    private static final long negative = ColorsKt.darkRed$default(0.0f, 1, null);
    private static final long iconPrimary = ColorsKt.white(0.64f);
    /**
     * infoBackground comes from a long literal through ColorKt.c; info uses the same literal as in
     * DarkColors.
     */
    private static final long infoBackground = ColorKt.c(4278201407L);
    private static final long info = ColorKt.c(4284268779L);
    private static final long progressTrack = ColorsKt.lightGrey$default(0.0f, 1, null);
    private static final long iconSecondary = ColorsKt.white(0.64f);
    private static final long iconTertiary = ColorsKt.white(0.64f);

    private LightColors() {
    }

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

    public long getElevation4() {
        return elevation4;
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

    @Override
    public long getShadow() {
        // Shadow comes from the Colors interface's DefaultImpls called with this instance, not
        // from a field.
        return Colors.DefaultImpls.getShadow(this);
    }

    @Override
    public long getTextPrimary() {
        return textPrimary;
    }

    @Override
    public long getElevation2() {
        // Returns elevation2, the ColorKt.d result of white(0.11f) and the neutral default.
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
        // Returns white(0.64f), equal to getIconPrimary and getIconSecondary.
        return iconTertiary;
    }
}
