/*
 * Marker for a Kotlin zero-argument function, declaring no members itself.
 */
package sync;

import kotlin.jvm.functions.Function0;

public interface Thunk extends Function0 {
}
