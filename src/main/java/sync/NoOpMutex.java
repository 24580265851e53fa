/*
 * Singleton Mutex whose lock and unlock return at once, never blocking or holding state.
 */
package sync;

public final class NoOpMutex implements Mutex {
    public static final NoOpMutex INSTANCE = new NoOpMutex();

    private NoOpMutex() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
