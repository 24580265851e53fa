/*
 * Pins a value to the thread that created it: getValue throws IllegalStateException on any other
 * thread, so callers there check isOwnerThread first.
 */
package sync;

class ThreadBoundValue {
    private final Object value;
    private final Thread ownerThread;

    ThreadBoundValue(Object value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public Object getValue() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }

        return this.value;
    }

    public boolean isOwnerThread() {
        // Compares thread identity by reference, not by name.
        return this.ownerThread == Thread.currentThread();
    }
}
