/*
 * A singleton reached through INSTANCE that holds sixteen fixed Compose CubicBezierEasing curves
 * and exposes two of them through getters. Each value is an easing curve, not a color. Its four
 * arguments are the x and y of the two inner control points of a curve that runs from (0,0) to
 * (1,1).
 */
package app.theme;

import androidx.compose.animation.core.CubicBezierEasing;

public final class ColorPalette {
    /**
     * INSTANCE is created before the curve constants initialize. This does no harm, because the
     * constructor reads none of them.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();
    /**
     * Slow start: at curve parameter 0.5 the point is x = 0.65, y ≈ 0.39.
     */
    private static final CubicBezierEasing VIOLET = new CubicBezierEasing(0.5f, 0.0f, 0.9f, 0.7f);
    private static final CubicBezierEasing VIOLET_DARK = new CubicBezierEasing(0.5f, 0.0f, 0.7f, 0.2f);
    private static final CubicBezierEasing VIOLET_BRIGHT = new CubicBezierEasing(0.6f, 0.0f, 1.0f, 0.3f);
    private static final CubicBezierEasing TEAL = new CubicBezierEasing(0.3f, 0.6f, 0.6f, 1.0f);
    private static final CubicBezierEasing GREEN = new CubicBezierEasing(0.2f, 0.6f, 0.4f, 1.0f);
    private static final CubicBezierEasing BRIGHT_GREEN = new CubicBezierEasing(0.1f, 0.8f, 0.2f, 1.0f);
    private static final CubicBezierEasing PURPLE = new CubicBezierEasing(0.5f, 0.0f, 0.5f, 1.0f);
    private static final CubicBezierEasing RED = new CubicBezierEasing(0.8f, 0.0f, 0.2f, 1.0f);
    private static final CubicBezierEasing BRIGHT_RED = new CubicBezierEasing(0.9f, 0.0f, 0.0f, 1.0f);
    private static final CubicBezierEasing DARK_RED = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);
    private static final CubicBezierEasing GLOW_LOW = new CubicBezierEasing(0.3f, 1.2f, 0.5f, 1.2f);
    private static final CubicBezierEasing GLOW_HIGH = new CubicBezierEasing(0.25f, 3.0f, 0.1f, 2.5f);
    /**
     * The -0.5 y control pulls the output below zero: at curve parameter 0.5, x = 0.575 and y ≈
     * -0.06, before the curve ends at 1.
     */
    private static final CubicBezierEasing NEGATIVE_GLOW = new CubicBezierEasing(0.6f, 0.0f, 0.6f, -0.5f);
    private static final CubicBezierEasing GLOW_WARM = new CubicBezierEasing(0.6f, 3.5f, 0.2f, 1.1f);
    private static final CubicBezierEasing GREY = new CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f);
    private static final CubicBezierEasing DARK_GREY = new CubicBezierEasing(0.25f, 0.1f, 0.25f, 0.1f);

    private ColorPalette() {

    }

    public final CubicBezierEasing getNegativeGlow() {
        return NEGATIVE_GLOW;
    }
    public final CubicBezierEasing getVioletColor(){
        return VIOLET;
    }

}
