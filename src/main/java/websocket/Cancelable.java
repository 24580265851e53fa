/*
 * Handle returned by TaskScheduler so a pending task can be stopped and queried.
 */
package websocket;

public interface Cancelable {
    void cancel();

    boolean isCancelled();
}
