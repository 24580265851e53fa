/*
 * Holds scalar ints, declared first, then int arrays; all of them are public static and non-final.
 * The scalars range from 0 to 126 and many share a value, so a value alone does not identify its
 * field. Each non-empty array lists its values in ascending order. No name suffix is used by both
 * kinds: styleable_arr_D2 is an array, and there is no scalar styleable_D2. Since nothing is
 * final, an assignment to a field or an array element from any code changes what every later
 * reader sees.
 */
package app.resources;

/**
 * Abstract with only static members, so it is never instantiated directly and every access goes
 * through the class name.
 */
public abstract class StyleableIds {
    /**
     * Scalars appear letter by letter, uppercase before lowercase. Each bare name is followed by
     * its 0- to 3-suffixed forms, and a suffix is left out when it belongs to an array or to no
     * field.
     */
    public static int styleable_A = 2;
    public static int styleable_A0 = 1;
    public static int styleable_A1 = 4;
    public static int styleable_A2 = 2;
    /**
     * styleable_f3 = 2 rises by one per lowercase letter to styleable_z3 = 22, and styleable_A3 =
     * 23 through styleable_G3 = 29 continue that count.
     */
    public static int styleable_A3 = 23;
    public static int styleable_B = 3;
    /**
     * styleable_B0 = 86 is the only scalar between 29 and 116. From styleable_C0 = 116 the
     * uppercase 0-suffixed fields climb by one to styleable_M0 = 126, the largest scalar.
     */
    public static int styleable_B0 = 86;
    /**
     * styleable_A1 = 4 through styleable_S1 = 22 form an unbroken run of 19 fields, one more per
     * letter.
     */
    public static int styleable_B1 = 5;
    public static int styleable_B2 = 3;
    public static int styleable_B3 = 24;
    public static int styleable_C = 4;
    public static int styleable_C0 = 116;
    public static int styleable_C1 = 6;
    public static int styleable_C2 = 4;
    public static int styleable_C3 = 25;
    public static int styleable_D = 5;
    public static int styleable_D0 = 117;
    public static int styleable_D1 = 7;
    public static int styleable_D3 = 26;
    public static int styleable_E0 = 118;
    public static int styleable_E1 = 8;
    /**
     * With no initializer, styleable_E2 holds Java's default of 0 once the class initializes. 24
     * scalars get 0 this way and none is assigned 0 explicitly, so writing = 0 on one changes
     * nothing.
     */
    public static int styleable_E2;
    public static int styleable_E3 = 27;
    public static int styleable_F0 = 119;
    public static int styleable_F1 = 9;
    /**
     * styleable_E2 (0) and styleable_F2 = 1 open a run that climbs by one per letter through
     * styleable_R2 = 13. It is separate from styleable_A2 to styleable_C2, which hold 2 to 4.
     */
    public static int styleable_F2 = 1;
    public static int styleable_F3 = 28;
    /**
     * Several runs open with a field left at 0: styleable_G, then styleable_H = 1 up to
     * styleable_N = 7, and styleable_U, then styleable_V = 1 up to styleable_X = 3.
     */
    public static int styleable_G;
    public static int styleable_G0 = 120;
    public static int styleable_G1 = 10;
    public static int styleable_G2 = 2;
    public static int styleable_G3 = 29;
    public static int styleable_H = 1;
    public static int styleable_H0 = 121;
    public static int styleable_H1 = 11;
    public static int styleable_H2 = 3;
    public static int styleable_I = 2;
    public static int styleable_I0 = 122;
    public static int styleable_I1 = 12;
    public static int styleable_I2 = 4;
    public static int styleable_I3;
    public static int styleable_J = 3;
    public static int styleable_J0 = 123;
    public static int styleable_J1 = 13;
    public static int styleable_J2 = 5;
    /**
     * After styleable_G3 = 29 the uppercase 3-suffixed fields restart low. styleable_I3 is 0 and
     * styleable_J3 is 4, then styleable_L3 to styleable_N3 and styleable_P3 to styleable_R3 each
     * run 0, 1, 2.
     */
    public static int styleable_J3 = 4;
    public static int styleable_K = 4;
    public static int styleable_K0 = 124;
    public static int styleable_K1 = 14;
    public static int styleable_K2 = 6;
    public static int styleable_L = 5;
    public static int styleable_L0 = 125;
    public static int styleable_L1 = 15;
    public static int styleable_L2 = 7;
    public static int styleable_L3;
    public static int styleable_M = 6;
    public static int styleable_M0 = 126;
    public static int styleable_M1 = 16;
    public static int styleable_M2 = 8;
    public static int styleable_M3 = 1;
    public static int styleable_N = 7;
    public static int styleable_N1 = 17;
    public static int styleable_N2 = 9;
    public static int styleable_N3 = 2;
    public static int styleable_O0;
    public static int styleable_O1 = 18;
    public static int styleable_O2 = 10;
    public static int styleable_P1 = 19;
    public static int styleable_P2 = 11;
    public static int styleable_P3;
    public static int styleable_Q = 1;
    public static int styleable_Q0;
    public static int styleable_Q1 = 20;
    public static int styleable_Q2 = 12;
    public static int styleable_Q3 = 1;
    public static int styleable_R = 2;
    public static int styleable_R0 = 1;
    public static int styleable_R1 = 21;
    public static int styleable_R2 = 13;
    public static int styleable_R3 = 2;
    public static int styleable_S = 3;
    public static int styleable_S0 = 2;
    public static int styleable_S1 = 22;
    public static int styleable_T0 = 3;
    /**
     * styleable_T2 (0) to styleable_W2 = 3 count up by one, then styleable_X2 jumps to 10 and
     * styleable_Z2 reaches 12.
     */
    public static int styleable_T2;
    public static int styleable_U;
    public static int styleable_U1 = 1;
    public static int styleable_U2 = 1;
    public static int styleable_V = 1;
    public static int styleable_V0;
    public static int styleable_V1 = 5;
    public static int styleable_V2 = 2;
    public static int styleable_W = 2;
    public static int styleable_W0 = 1;
    public static int styleable_W1 = 7;
    public static int styleable_W2 = 3;
    public static int styleable_X = 3;
    public static int styleable_X0 = 2;
    public static int styleable_X1 = 8;
    public static int styleable_X2 = 10;
    public static int styleable_Y0 = 3;
    public static int styleable_Y2 = 11;
    public static int styleable_Z;
    public static int styleable_Z1;
    public static int styleable_Z2 = 12;
    /**
     * The lowercase 0-suffixed fields run styleable_a0 = 1 to styleable_f0 = 6. They restart at
     * styleable_h0 = 1, climb by one to styleable_v0 = 15, then skip to styleable_w0 = 18.
     */
    public static int styleable_a0 = 1;
    public static int styleable_a2 = 2;
    public static int styleable_a3 = 13;
    /**
     * The bare lowercase scalars rise strictly from styleable_b (0) to styleable_s = 28, with gaps
     * such as 3 to 7 between styleable_e and styleable_f. styleable_u, styleable_w and styleable_z
     * are left at 0.
     */
    public static int styleable_b;
    public static int styleable_b0 = 2;
    /**
     * styleable_b1 (0) and styleable_c1 = 1 through styleable_j1 = 8 count up by one.
     * styleable_m1, styleable_p1 and styleable_w1 each start a shorter run from 0.
     */
    public static int styleable_b1;
    public static int styleable_b3 = 14;
    public static int styleable_c = 1;
    public static int styleable_c0 = 3;
    public static int styleable_c1 = 1;
    public static int styleable_c3 = 15;
    public static int styleable_d = 2;
    public static int styleable_d0 = 4;
    public static int styleable_d1 = 2;
    public static int styleable_d2;
    public static int styleable_e = 3;
    public static int styleable_e0 = 5;
    public static int styleable_e1 = 3;
    public static int styleable_e2 = 1;
    public static int styleable_e3;
    public static int styleable_f = 7;
    public static int styleable_f0 = 6;
    public static int styleable_f1 = 4;
    public static int styleable_f3 = 2;
    public static int styleable_g = 9;
    public static int styleable_g1 = 5;
    public static int styleable_g2 = 1;
    public static int styleable_g3 = 3;
    public static int styleable_h = 10;
    public static int styleable_h0 = 1;
    public static int styleable_h1 = 6;
    public static int styleable_h2 = 2;
    public static int styleable_h3 = 4;
    public static int styleable_i = 12;
    public static int styleable_i0 = 2;
    public static int styleable_i1 = 7;
    public static int styleable_i2 = 5;
    public static int styleable_i3 = 5;
    public static int styleable_j = 13;
    public static int styleable_j0 = 3;
    public static int styleable_j1 = 8;
    public static int styleable_j2 = 6;
    public static int styleable_j3 = 6;
    public static int styleable_k = 14;
    public static int styleable_k0 = 4;
    /**
     * From styleable_k2 = 10 the lowercase 2-suffixed fields climb to styleable_n2 = 13, jump to
     * styleable_o2 = 16 and run to styleable_t2 = 21. They reach styleable_w2 = 26, then
     * styleable_y2 (0) and styleable_z2 = 1 restart the count.
     */
    public static int styleable_k2 = 10;
    public static int styleable_k3 = 7;
    public static int styleable_l = 15;
    public static int styleable_l0 = 5;
    public static int styleable_l2 = 11;
    public static int styleable_l3 = 8;
    public static int styleable_m = 17;
    public static int styleable_m0 = 6;
    public static int styleable_m1;
    public static int styleable_m2 = 12;
    public static int styleable_m3 = 9;
    public static int styleable_n = 20;
    public static int styleable_n0 = 7;
    public static int styleable_n1 = 1;
    public static int styleable_n2 = 13;
    public static int styleable_n3 = 10;
    public static int styleable_o = 22;
    public static int styleable_o0 = 8;
    public static int styleable_o2 = 16;
    public static int styleable_o3 = 11;
    public static int styleable_p = 25;
    public static int styleable_p0 = 9;
    public static int styleable_p1;
    public static int styleable_p2 = 17;
    public static int styleable_p3 = 12;
    public static int styleable_q = 26;
    public static int styleable_q0 = 10;
    public static int styleable_q1 = 1;
    public static int styleable_q2 = 18;
    public static int styleable_q3 = 13;
    public static int styleable_r = 27;
    public static int styleable_r0 = 11;
    public static int styleable_r1 = 2;
    public static int styleable_r2 = 19;
    public static int styleable_r3 = 14;
    public static int styleable_s = 28;
    public static int styleable_s0 = 12;
    public static int styleable_s1 = 3;
    public static int styleable_s2 = 20;
    public static int styleable_s3 = 15;
    public static int styleable_t0 = 13;
    public static int styleable_t1 = 4;
    public static int styleable_t2 = 21;
    public static int styleable_t3 = 16;
    public static int styleable_u;
    public static int styleable_u0 = 14;
    public static int styleable_u1 = 5;
    public static int styleable_u2 = 23;
    public static int styleable_u3 = 17;
    public static int styleable_v0 = 15;
    public static int styleable_v2 = 24;
    public static int styleable_v3 = 18;
    public static int styleable_w;
    public static int styleable_w0 = 18;
    public static int styleable_w1;
    public static int styleable_w2 = 26;
    public static int styleable_w3 = 19;
    public static int styleable_x0 = 19;
    public static int styleable_x1 = 1;
    public static int styleable_x3 = 20;
    public static int styleable_y1 = 2;
    public static int styleable_y2;
    public static int styleable_y3 = 21;
    public static int styleable_z;
    public static int styleable_z0;
    public static int styleable_z1 = 3;
    public static int styleable_z2 = 1;
    public static int styleable_z3 = 22;
    /**
     * 29 entries from 2130968659 up to 2130969908. Its six consecutive values 2130968896 to
     * 2130968901 reappear in styleable_arr_d3, as do 2130969304, 2130969600, 2130969767 and
     * 2130969894.
     */
    public static int[] styleable_arr_a = {2130968659, 2130968667, 2130968668, 2130968896, 2130968897, 2130968898, 2130968899,
            2130968900, 2130968901, 2130968941, 2130968965, 2130968966, 2130968997, 2130969123, 2130969131, 2130969139,
            2130969140, 2130969144, 2130969158, 2130969181, 2130969304, 2130969449, 2130969600, 2130969614, 2130969615,
            2130969767, 2130969771, 2130969894, 2130969908};
    /**
     * Holds one entry; its 16842931 is also the first entry of styleable_arr_k1.
     */
    public static int[] styleable_arr_t = {16842931};
    public static int[] styleable_arr_v = {16843071};
    /**
     * Zero-length: its length reads 0 and any index access throws ArrayIndexOutOfBoundsException.
     * styleable_arr_O is a separate empty array object, so == between the two is false.
     */
    public static int[] styleable_arr_x = new int[0];
    /**
     * Five of its six entries also occur in styleable_arr_a; 2130968813 is the one that does not.
     */
    public static int[] styleable_arr_y = {2130968659, 2130968667, 2130968813, 2130969123, 2130969771, 2130969908};
    public static int[] styleable_arr_E = {2130969026, 2130969164};
    /**
     * Eight entries; its first, 16842994, also appears in styleable_arr_O3.
     */
    public static int[] styleable_arr_F = {16842994, 2130968736, 2130968739, 2130969292, 2130969293, 2130969444, 2130969696,
            2130969714};
    public static int[] styleable_arr_O = new int[0];
    public static int[] styleable_arr_P = {16843033, 2130969735, 2130969891, 2130969892};
    /**
     * Its first entry, 16843074, also appears in styleable_arr_D2.
     */
    public static int[] styleable_arr_T = {16843074, 2130969884, 2130969885, 2130969886};
    /**
     * An array even though its name lacks the arr_ infix. All seven entries are eight-digit
     * values, and its first, 16842804, also opens styleable_arr_g0 and styleable_arr_f2.
     */
    public static int[] styleable_Y = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries, including all four final values of styleable_arr_S2: 2130969101, 2130969110,
     * 2130969817 and 2130969866.
     */
    public static int[] styleable_arr_g0 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968978,
            2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130969001, 2130969065,
            2130969101, 2130969110, 2130969208, 2130969285, 2130969817, 2130969866};
    /**
     * The largest array, with 127 entries, so its valid indices are 0 to 126 and styleable_M0 =
     * 126 equals its last index. It contains every AttrIds value; AttrIds.attr_a = 2130968579 sits
     * at index 4, after 16842839, 16842926, 2130968577 and 2130968578.
     */
    public static int[] styleable_arr_y0 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968614, 2130968622, 2130968623, 2130968624, 2130968625, 2130968645, 2130968708, 2130968728, 2130968729,
            2130968730, 2130968731, 2130968732, 2130968741, 2130968742, 2130968765, 2130968776, 2130968826, 2130968827,
            2130968828, 2130968830, 2130968831, 2130968832, 2130968833, 2130968858, 2130968860, 2130968882, 2130968911,
            2130968962, 2130968963, 2130968964, 2130968968, 2130968973, 2130968990, 2130968991, 2130968994, 2130968995,
            2130968996, 2130969139, 2130969155, 2130969288, 2130969289, 2130969290, 2130969291, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969567, 2130969568,
            2130969569, 2130969599, 2130969601, 2130969619, 2130969621, 2130969622, 2130969623, 2130969668, 2130969671,
            2130969672, 2130969673, 2130969724, 2130969725, 2130969780, 2130969840, 2130969842, 2130969843, 2130969844,
            2130969846, 2130969847, 2130969848, 2130969849, 2130969855, 2130969856, 2130969911, 2130969912, 2130969914,
            2130969915, 2130969964, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979,
            2130969980, 2130969981, 2130969982};
    public static int[] styleable_arr_N0 = {2130968626};
    /**
     * styleable_arr_P0 and styleable_arr_U0 each hold one eight-digit value followed by three
     * ten-digit ones.
     */
    public static int[] styleable_arr_P0 = {16843016, 2130968762, 2130968763, 2130968764};
    public static int[] styleable_arr_U0 = {16843015, 2130968733, 2130968743, 2130968744};
    public static int[] styleable_arr_Z0 = {2130968642, 2130968643, 2130968686, 2130968825, 2130968982, 2130969116, 2130969723,
            2130969869};
    /**
     * Nine entries. It opens with 16842927, as styleable_arr_d3 does, and shares 2130968966 with
     * styleable_arr_a.
     */
    public static int[] styleable_arr_a1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968966, 2130968971, 2130969390,
            2130969692};
    public static int[] styleable_arr_k1 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleable_arr_l1 = {16843436, 16843437};
    /**
     * Five of its six entries also occur in styleable_arr_v1; 16843232 is the one that does not.
     */
    public static int[] styleable_arr_o1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries: 13 eight-digit values, then 10 ten-digit ones.
     */
    public static int[] styleable_arr_v1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968628, 2130968895,
            2130969150, 2130969151, 2130969457, 2130969690, 2130969917};
    /**
     * Nine entries; its first, 16842926, is also the second entry of styleable_arr_y0.
     */
    public static int[] styleable_arr_T1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969607,
            2130969761};
    /**
     * Shares 16843126 with styleable_arr_x2.
     */
    public static int[] styleable_arr_Y1 = {16843126, 16843465, 2130969556};
    public static int[] styleable_arr_b2 = {2130969746};
    public static int[] styleable_arr_c2 = {2130969559, 2130969565};
    /**
     * 27 entries; its second value, 16842970, is also the second value of styleable_arr_H3.
     */
    public static int[] styleable_arr_f2 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632,
            2130968633, 2130968646, 2130968806, 2130968887, 2130968954, 2130969118, 2130969122, 2130969130, 2130969152,
            2130969215, 2130969616, 2130969617, 2130969665, 2130969666, 2130969667, 2130969766, 2130969775, 2130969955,
            2130969966};
    /**
     * Five entries; 2130969600 also appears in styleable_arr_a and styleable_arr_d3.
     */
    public static int[] styleable_arr_x2 = {16842930, 16843126, 16843131, 16843362, 2130969600};
    /**
     * 14 entries: three eight-digit values, then eleven ten-digit ones.
     */
    public static int[] styleable_arr_D2 = {16843044, 16843045, 16843074, 2130969695, 2130969734, 2130969778, 2130969779, 2130969781,
            2130969878, 2130969879, 2130969880, 2130969923, 2130969933, 2130969934};
    /**
     * 16 entries: twelve eight-digit values, then the four ten-digit ones that styleable_arr_g0
     * also holds.
     */
    public static int[] styleable_arr_S2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969101, 2130969110, 2130969817, 2130969866};
    /**
     * 30 entries, the second largest array after styleable_arr_y0.
     */
    public static int[] styleable_arr_d3 = {16842927, 16843072, 2130968734, 2130968814, 2130968815, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968900, 2130968901, 2130969304, 2130969306, 2130969383, 2130969391, 2130969446,
            2130969447, 2130969600, 2130969767, 2130969769, 2130969770, 2130969894, 2130969898, 2130969899, 2130969900,
            2130969901, 2130969902, 2130969903, 2130969905, 2130969906};
    public static int[] styleable_arr_H3 = {16842752, 16842970, 2130969561, 2130969564, 2130969868};
    public static int[] styleable_arr_K3 = {16842964, 2130968669, 2130968670};
    /**
     * Two of its three entries recur: 16842960 in styleable_arr_o1 and styleable_arr_v1, and
     * 16842994 at the head of styleable_arr_F.
     */
    public static int[] styleable_arr_O3 = {16842960, 16842994, 16842995};

}
