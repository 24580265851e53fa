/*
 * Runs Kotlin no-argument callbacks once after a delay or repeatedly at a fixed rate; each call
 * returns a Cancelable handle.
 */
package websocket;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TaskScheduler {
    Cancelable scheduleOnce(long delay, TimeUnit timeUnit, Function0<Unit> function0);

    Cancelable scheduleAtFixedRate(long initialDelay, long interval, TimeUnit timeUnit, Function0<Unit> function0);
}
