/*
 * Contract for a text WebSocket client: callers register callbacks for open, incoming messages (a
 * string plus a boolean flag), close codes and failures, and drive it with connect, send and
 * close; ReadyState exposes the lifecycle stage.
 */
package websocket;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface WebSocket {
    ReadyState getReadyState();

    void connect();

    void close(int code, String reason);

    void send(String message);

    void onOpen(Function0<Unit> callback);

    void onMessage(Function2<? super String, ? super Boolean, Unit> callback);

    void onClosed(Function1<? super Integer, Unit> callback);

    void onFailure(Function1<? super Throwable, Unit> callback);

    enum ReadyState {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED;

        /**
         * Kotlin entries list built once from values().
         */
        private static final EnumEntries<ReadyState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
