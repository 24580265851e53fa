/*
 * Contract for a helper that exposes its LockRunner and wraps Kotlin functions into boolean
 * suppliers, thunks, predicates and transforms, some variants taking an extra value or two
 * handlers.
 */
package sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Synchronizer {
    LockRunner getLocker();

    BooleanSupplier wrapWithValue(Function0 compute, Object value);

    BooleanSupplier wrap(Function0 compute);

    Object runLocked(Function0 compute);

    Thunk lazyValue(Function0 compute);

    BooleanSupplier wrapWithHandlers(Function0 compute, Function1 handler, Function1 secondHandler);

    Predicate mapResult(Function1 function);

    CrashReporter newRange();

    Transform transform(Function1 function);
}
