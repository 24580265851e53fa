/*
 * Holds 38 int values as public static fields of an abstract class, declared in ascending value
 * order. Every one of them also appears in StyleableIds.styleable_arr_y0, so a change here leaves
 * that array holding the old value.
 */
package app.resources;

public abstract class AttrIds {

    /**
     * These fields are not final, so a write from any code changes what every later reader sees.
     * For example, attr_a's 2130968579 is entry 4 of StyleableIds.styleable_arr_y0.
     */
    public static int attr_a = 2130968579;
    public static int attr_b = 2130968580;
    public static int attr_c = 2130968582;
    public static int attr_d = 2130968586;
    public static int attr_e = 2130968587;
    public static int attr_f = 2130968601;
    public static int attr_g = 2130968605;
    public static int attr_h = 2130968608;
    public static int attr_i = 2130968609;
    public static int attr_j = 2130968623;
    public static int attr_k = 2130968624;
    public static int attr_l = 2130968625;
    public static int attr_m = 2130968645;
    public static int attr_n = 2130968741;
    public static int attr_o = 2130968765;
    public static int attr_p = 2130968776;
    public static int attr_q = 2130968826;
    public static int attr_r = 2130968828;
    public static int attr_s = 2130968830;
    public static int attr_t = 2130968831;
    public static int attr_u = 2130968832;
    public static int attr_v = 2130968882;
    public static int attr_w = 2130968964;
    public static int attr_x = 2130968990;
    public static int attr_y = 2130968996;
    public static int attr_z = 2130969155;
    public static int attr_A = 2130969294;
    public static int attr_B = 2130969295;
    public static int attr_C = 2130969568;
    public static int attr_D = 2130969619;
    public static int attr_E = 2130969621;
    public static int attr_F = 2130969668;
    public static int attr_G = 2130969671;
    public static int attr_H = 2130969725;
    public static int attr_I = 2130969780;
    public static int attr_J = 2130969856;
    public static int attr_K = 2130969911;
    public static int attr_L = 2130969912;

}
