/*
 * Kotlin one-argument function type that adds a primitive boolean test method.
 */
package sync;

import kotlin.jvm.functions.Function1;

public interface Predicate extends Function1 {
    boolean test(Object obj);
}
