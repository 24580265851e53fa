/*
 * A palette implements only the abstract tokens; every role further down has a getter that reads a
 * token, and a palette may override any of those getters. Getters are evaluated on each read, so a
 * role always follows the current value of its token.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the support screens. LightColors and DarkColors set the palette tokens; the roles that
 * the widgets read (buttons, text, icons, notifications) are drawn from those tokens here.
 */
interface Colors {
    /**
     * Abstract palette tokens; every palette must supply each of them, since no default is given.
     */
    val accent: Color
    val positive: Color
    val secondaryAccent: Color
    val inputBackground: Color
    val negative: Color
    val pressedOverlay: Color
    val surface: Color
    val accentMedium: Color
    val textSecondary: Color
    val divider: Color
    val sheetBackground: Color
    val accentSubtle: Color
    val accentStrong: Color
    val warning: Color
    val border: Color
    val borderStrong: Color
    val cardBackground: Color
    val warningText: Color
    val warningIcon: Color
    val secondaryAccentSubtle: Color
    val iconPrimary: Color
    val iconSecondary: Color
    val chipBackground: Color
    val skeleton: Color
    val accentSurface: Color
    val negativeBackground: Color
    val secondaryAccentStrong: Color
    val positiveBackground: Color
    val accentBackground: Color
    val placeholder: Color
    val background: Color
    val fill: Color
    val infoBackground: Color
    val modalBackground: Color
    val secondaryAccentBackground: Color
    val textOnSurface: Color
    val hover: Color
    // No palette sets its own shadow.
    val shadow: Color get() = black(0.16f)
    val textPrimary: Color
    val elevation2: Color
    val secondaryAccentMedium: Color
    val highlight: Color
    val secondaryAccentMuted: Color
    val iconTertiary: Color

    // Buttons
    val primary: Color get() = accent
    /**
     * onPrimary and onAccent are fixed to white() in every palette, dark ones included, unless a
     * palette overrides them.
     */
    val onPrimary: Color get() = white()
    /**
     * The pressed state uses white(0.72f) directly rather than a palette token.
     */
    val onPrimaryPressed: Color get() = white(0.72f)
    val primaryDisabled: Color get() = accentSubtle
    val secondary: Color get() = accentSurface
    val secondaryDisabled: Color get() = secondaryAccentSubtle
    val secondaryRipple: Color get() = accentMedium
    /**
     * Both negative ripples reuse pressedOverlay, and negativeSecondaryDisabled reads the same
     * token as secondaryDisabled.
     */
    val negativePrimary: Color get() = negative
    val negativePrimaryDisabled: Color get() = negativeBackground
    val negativePrimaryRipple: Color get() = pressedOverlay
    val negativeSecondary: Color get() = negativeBackground
    val negativeSecondaryDisabled: Color get() = secondaryAccentSubtle
    val negativeSecondaryRipple: Color get() = pressedOverlay
    val onAccent: Color get() = white()

    // Text and icons
    val text: Color get() = textPrimary
    /**
     * text, contentDefault and textFeedbackHeading all resolve to textPrimary, and ripple and
     * rippleColor both resolve to pressedOverlay. Overriding one of these roles does not change
     * the others.
     */
    val contentDefault: Color get() = textPrimary
    val textDisabled: Color get() = placeholder
    val textFeedbackHeading: Color get() = textPrimary
    val textFeedbackSubmitted: Color get() = positive
    val icon: Color get() = iconPrimary
    val iconTint: Color get() = iconSecondary
    val toolbarIconBackground: Color get() = fill
    val toolbarIconTint: Color get() = iconPrimary
    val spinner: Color get() = accent
    val ripple: Color get() = pressedOverlay
    val rippleColor: Color get() = pressedOverlay

    // Notifications
    val infoIcon: Color get() = accent
    /**
     * Each notification kind pairs an icon role with a background role. The info kind has only an
     * icon role, and warningBackground reads the warning token itself.
     */
    val errorIcon: Color get() = negative
    val errorBackground: Color get() = negativeBackground
    val warningBackground: Color get() = warning
    val successIcon: Color get() = positive
    val successBackground: Color get() = positiveBackground
    val feedbackIcon: Color get() = accent
    val feedbackBackground: Color get() = accentBackground
}
