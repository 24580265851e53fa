/*
 * Holds 42 int values as public static, non-final fields of an abstract class, declared in
 * strictly ascending value order from id_a to id_P.
 */
package app.resources;

public abstract class IdIds {

    /**
     * id_a through id_d are four consecutive values, 2131361851 to 2131361854; 2131361855 is
     * skipped before id_e.
     */
    public static int id_a = 2131361851;
    public static int id_b = 2131361852;
    public static int id_c = 2131361853;
    public static int id_d = 2131361854;
    public static int id_e = 2131361856;
    public static int id_f = 2131361857;
    public static int id_g = 2131361859;
    public static int id_h = 2131361864;
    public static int id_i = 2131361866;
    public static int id_j = 2131361867;
    public static int id_k = 2131361876;
    public static int id_l = 2131361927;
    public static int id_m = 2131361976;
    public static int id_n = 2131361978;
    public static int id_o = 2131361991;
    public static int id_p = 2131361992;
    public static int id_q = 2131361999;
    public static int id_r = 2131362033;
    public static int id_s = 2131362155;
    public static int id_t = 2131362339;
    /**
     * id_u, id_v and id_w run consecutively from 2131362468 to 2131362470.
     */
    public static int id_u = 2131362468;
    public static int id_v = 2131362469;
    public static int id_w = 2131362470;
    /**
     * id_x through id_D form the longest consecutive run here, seven values from 2131362475 to
     * 2131362481.
     */
    public static int id_x = 2131362475;
    public static int id_y = 2131362476;
    public static int id_z = 2131362477;
    public static int id_A = 2131362478;
    public static int id_B = 2131362479;
    public static int id_C = 2131362480;
    public static int id_D = 2131362481;
    public static int id_E = 2131362495;
    public static int id_F = 2131362505;
    public static int id_G = 2131362521;
    public static int id_H = 2131362528;
    public static int id_I = 2131362552;
    public static int id_J = 2131362554;
    public static int id_K = 2131362577;
    public static int id_L = 2131362578;
    public static int id_M = 2131362594;
    public static int id_N = 2131362595;
    public static int id_O = 2131362596;
    public static int id_P = 2131362601;
}
