/*
 * Contract for running a zero-argument function under a given lock object.
 */
package sync;

import kotlin.jvm.functions.Function0;

public interface LockRunner {
    Object withLock(Object obj, Function0 function0);
}
