/*
 * Kotlin zero-argument function type that also exposes a primitive boolean getter.
 */
package sync;

import kotlin.jvm.functions.Function0;

public interface BooleanSupplier extends Function0 {
    boolean getAsBoolean();
}
