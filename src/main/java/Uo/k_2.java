/*
 * Static lookup helpers that pass each request unchanged to l_2 when given a
 * java.lang.reflect.Type, or to m when given a KType or a class, and keep no state of their own.
 */
package Uo;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;

public abstract class k_2 {

    public static final KSerializer b(bp.d_2 module, Type type) {
        return l_2.c(module, type);
    }
    public static final KSerializer a(bp.d_2 module, kotlin.reflect.c_2 type, List args) {
        return m.c(module, type, args);
    }
    public static final KSerializer c(bp.d_2 module, KType type) {
        return m.d(module, type);
    }
    public static final KSerializer d(bp.d_2 module, Type type) {
        return l_2.f(module, type);
    }
    public static final KSerializer e(bp.d_2 module, KType type) {
        return m.f(module, type);
    }
    /**
     * The only lookup here that takes no module argument.
     */
    public static final KSerializer f(kotlin.reflect.c_2 type) {
        return m.g(type);
    }
}
