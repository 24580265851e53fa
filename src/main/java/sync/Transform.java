/*
 * Marker for a Kotlin one-argument function, declaring no members itself.
 */
package sync;

import kotlin.jvm.functions.Function1;

public interface Transform extends Function1 {
}
