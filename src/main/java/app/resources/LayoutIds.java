/*
 * Holds 19 int values as public static, non-final fields of an abstract class, declared in
 * ascending order with gaps between some of them.
 */
package app.resources;

public abstract class LayoutIds {

    public static int layout_a = 2131558400;
    public static int layout_b = 2131558402;
    public static int layout_c = 2131558403;
    public static int layout_d = 2131558405;
    /**
     * layout_e through layout_m are nine consecutive values, 2131558411 to 2131558419.
     */
    public static int layout_e = 2131558411;
    public static int layout_f = 2131558412;
    public static int layout_g = 2131558413;
    public static int layout_h = 2131558414;
    public static int layout_i = 2131558415;
    public static int layout_j = 2131558416;
    public static int layout_k = 2131558417;
    public static int layout_l = 2131558418;
    public static int layout_m = 2131558419;
    public static int layout_n = 2131558421;
    public static int layout_o = 2131558422;
    public static int layout_p = 2131558423;
    public static int layout_q = 2131558424;
    public static int layout_r = 2131558425;
    /**
     * layout_s jumps 219 past layout_r: 2131558644 minus 2131558425.
     */
    public static int layout_s = 2131558644;

}
