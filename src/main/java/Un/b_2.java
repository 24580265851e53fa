/*
 * Holds twelve i_2.f_2 descriptors, each built once when the class loads, and adds them all to a
 * g_2 registry through a. Field a is built inline and the rest in the static initializer. The JVM
 * runs that initializer before a can execute, so no field is null when it is registered.
 */
package Un;

import Tn.d_2;
import Tn.g_2;
import Tn.l_2;
import Tn.n_2;
import Tn.q_2;
import Tn.s_2;
import Tn.u_2;

import ao.i_2;
import ao.y_2;

public abstract class b_2 {
    public static final i_2.f_2 a = i_2.n(l_2.J(), 0, null, null, 151, y_2.b_2.INT32, Integer.class);
    public static final i_2.f_2 b;
    public static final i_2.f_2 c;
    public static final i_2.f_2 d;
    public static final i_2.f_2 e;
    public static final i_2.f_2 f;
    public static final i_2.f_2 g;
    public static final i_2.f_2 h;
    public static final i_2.f_2 i;
    public static final i_2.f_2 j;
    public static final i_2.f_2 k;
    public static final i_2.f_2 l;
    
    /**
     * Adds all twelve descriptors in declaration order, a first and l last.
     */
    public static void a(ao.g_2 registry) {
        registry.a(a);
        registry.a(b);
        registry.a(c);
        registry.a(d);
        registry.a(e);
        registry.a(f);
        registry.a(g);
        registry.a(h);
        registry.a(i);
        registry.a(j);
        registry.a(k);
        registry.a(l);
    }

    static {
        Tn.c_2 containingDefault = Tn.c_2.y0();
        Tn.b_2 messageDefault = Tn.b_2.y();
        // Every descriptor built in this block shares the MESSAGE type; only field a, built above,
        // uses INT32 with Integer.class.
        y_2.b_2 type = y_2.b_2.MESSAGE;
        b = i_2.m(containingDefault, messageDefault, null, 150, type, false, Tn.b_2.class);
        c = i_2.m(d_2.G(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
        d = i_2.m(Tn.i_2.a0(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
        e = i_2.m(n_2.Y(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
        // e, f and g share the n_2.Y() containing default and differ only in the number passed:
        // 150, 152 and 153.
        f = i_2.m(n_2.Y(), Tn.b_2.y(), null, 152, type, false, Tn.b_2.class);
        g = i_2.m(n_2.Y(), Tn.b_2.y(), null, 153, type, false, Tn.b_2.class);
        // Like field a, h goes through i_2.n rather than i_2.m, and takes Tn.b_2.b_3.c_2 defaults
        // and class instead of Tn.b_2.
        h = i_2.n(n_2.Y(), Tn.b_2.b_3.c_2.K(), Tn.b_2.b_3.c_2.K(), null, 151, type, Tn.b_2.b_3.c_2.class);
        i = i_2.m(g_2.C(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
        j = i_2.m(u_2.H(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
        k = i_2.m(q_2.X(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
        l = i_2.m(s_2.J(), Tn.b_2.y(), null, 150, type, false, Tn.b_2.class);
    }
    
}
