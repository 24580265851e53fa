package app.theme;

import b0.u_2;

/**
 * Holds one shared instance; the private constructor blocks any other.
 */
public final class ColorPalette {
    public static final ColorPalette INSTANCE = new ColorPalette();
    private static final u_2 VIOLET = new u_2(0.5f, 0.0f, 0.9f, 0.7f);
    private static final u_2 VIOLET_DARK = new u_2(0.5f, 0.0f, 0.7f, 0.2f);
    private static final u_2 VIOLET_BRIGHT = new u_2(0.6f, 0.0f, 1.0f, 0.3f);
    private static final u_2 TEAL = new u_2(0.3f, 0.6f, 0.6f, 1.0f);
    private static final u_2 GREEN = new u_2(0.2f, 0.6f, 0.4f, 1.0f);
    private static final u_2 BRIGHT_GREEN = new u_2(0.1f, 0.8f, 0.2f, 1.0f);
    private static final u_2 PURPLE = new u_2(0.5f, 0.0f, 0.5f, 1.0f);
    private static final u_2 RED = new u_2(0.8f, 0.0f, 0.2f, 1.0f);
    private static final u_2 BRIGHT_RED = new u_2(0.9f, 0.0f, 0.0f, 1.0f);
    private static final u_2 DARK_RED = new u_2(0.4f, 0.0f, 0.2f, 1.0f);
    /**
     * These values go above 1.0 (up to 3.5 in GLOW_WARM), so nothing here keeps arguments within 0
     * to 1.
     */
    private static final u_2 GLOW_LOW = new u_2(0.3f, 1.2f, 0.5f, 1.2f);
    private static final u_2 GLOW_HIGH = new u_2(0.25f, 3.0f, 0.1f, 2.5f);
    /**
     * Its last argument, -0.5, is the only negative value in this palette.
     */
    private static final u_2 NEGATIVE_GLOW = new u_2(0.6f, 0.0f, 0.6f, -0.5f);
    private static final u_2 GLOW_WARM = new u_2(0.6f, 3.5f, 0.2f, 1.1f);
    private static final u_2 GREY = new u_2(0.25f, 0.1f, 0.25f, 1.0f);
    private static final u_2 DARK_GREY = new u_2(0.25f, 0.1f, 0.25f, 0.1f);

    private ColorPalette() {

    }

    /**
     * Each getter returns the same shared object on every call.
     */
    public final u_2 getNegativeGlow() {
        return NEGATIVE_GLOW;
    }
    public final u_2 getVioletColor(){
        return VIOLET;
    }

}
