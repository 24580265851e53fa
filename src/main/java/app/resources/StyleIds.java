/*
 * Four int values in ascending order, held as public static, non-final fields.
 */
package app.resources;

public abstract class StyleIds {

    public static int style_a = 2132017849;
    public static int style_b = 2132017861;
    public static int style_c = 2132017862;
    public static int style_d = 2132017869;
}
