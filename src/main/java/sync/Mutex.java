/*
 * Lock contract with paired lock and unlock calls, plus a factory singleton reachable as
 * Mutex.Companion whose create picks the implementation from its two arguments.
 */
package sync;

import kotlin.jvm.functions.Function1;

public interface Mutex {

    public static final MutexFactory Companion = MutexFactory.INSTANCE;

    public static final class MutexFactory {
        static final MutexFactory INSTANCE = new MutexFactory();

        private MutexFactory() {
        }

        // Falls back to a plain lock unless both hooks are given
        public final ButtonSize create(Runnable lockAction, Function1 defaultTransform) {
            if (lockAction != null && defaultTransform != null) {
                return new Transition(lockAction, defaultTransform);
            }
            // ButtonSize is built with null, 1, null here, so neither argument passed to create
            // reaches it.
            return new ButtonSize(null, 1, null);
        }
    }

    void lock();

    void unlock();
}
