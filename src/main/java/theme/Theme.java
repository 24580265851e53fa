/*
 * Looks up colors, dimensions and typography through a Composer: each getter passes a key from
 * ColorsKt, DimensionsKt or TypographyKt to composer.K and casts the result. Every getter wraps
 * that lookup in composer.y(key) and composer.Q(), and calls ComposerKt.T before and ComposerKt.S
 * after it only when ComposerKt.I() returns true.
 */
package theme;

import q0.Composer;
import q0.ComposerKt;

public final class Theme {
    public static final int $stable = 0;

    public static final Theme INSTANCE = new Theme();

    private Theme() {
    }

    public final Colors getColors(Composer composer, int i) {
        // Each getter passes its own constant to both y and T, and forwards i to T unchanged.
        composer.y(1923919057);
        if (ComposerKt.I()) {
            ComposerKt.T(1923919057, i, -1, "com.lanmevia.ralvelio.ui.theme.WoltTheme.<get-colors> (WoltTheme.kt:42)");
        }
        Colors colors = (Colors) composer.K(ColorsKt.getLocalColors());
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return colors;
    }

    public final Dimensions getDimens(Composer composer, int i) {
        composer.y(854647010);
        if (ComposerKt.I()) {
            ComposerKt.T(854647010, i, -1, "com.lanmevia.ralvelio.ui.theme.WoltTheme.<get-dimens> (WoltTheme.kt:46)");
        }
        Dimensions dimensions = (Dimensions) composer.K(DimensionsKt.getLocalDimensions());
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return dimensions;
    }

    public final Typography getTypography(Composer composer, int i) {
        composer.y(-479275030);
        if (ComposerKt.I()) {
            ComposerKt.T(-479275030, i, -1, "com.lanmevia.ralvelio.ui.theme.WoltTheme.<get-typography> (WoltTheme.kt:50)");
        }
        // Typography is read with TypographyKt.getDefaultConfig() as the key, not a getLocal-named
        // one like the other two getters.
        Typography typography = (Typography) composer.K(TypographyKt.getDefaultConfig());
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return typography;
    }
}
