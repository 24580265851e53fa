/*
 * Holds 14 int values as public static, non-final fields of an abstract class, in ascending order.
 */
package app.resources;

public abstract class StringIds {
    public static int string_a = 2131951660;
    /**
     * string_b through string_m are twelve consecutive values, 2131951665 to 2131951676; string_n
     * then skips three, landing on 2131951680.
     */
    public static int string_b = 2131951665;
    public static int string_c = 2131951666;
    public static int string_d = 2131951667;
    public static int string_e = 2131951668;
    public static int string_f = 2131951669;
    public static int string_g = 2131951670;
    public static int string_h = 2131951671;
    public static int string_i = 2131951672;
    public static int string_j = 2131951673;
    public static int string_k = 2131951674;
    public static int string_l = 2131951675;
    public static int string_m = 2131951676;
    public static int string_n = 2131951680;
}
