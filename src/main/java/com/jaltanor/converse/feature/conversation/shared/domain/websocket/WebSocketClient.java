package com.jaltanor.converse.feature.conversation.shared.domain.websocket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the contract for one WebSocket connection with per-channel subscriptions. Callbacks use
 * Kotlin function types so Kotlin callers can pass lambdas.
 */
public interface WebSocketClient {

  /**
   * Declare state of WebSocket connection.
   */
  enum ConnectionState {
    OPEN,
    CLOSE,
  }

  /**
   * Declare listener to attach to WebSocket connection, so that every time connection is
   * established or terminated, callback will execute with {@link ConnectionState}.
   */
  interface StateListener {
    void onStateChanged(@NotNull ConnectionState connectionState);
  }

  boolean isOpen();

  void addStateListener(@NotNull WebSocketClient.StateListener stateListener);

  void removeStateListener(@NotNull WebSocketClient.StateListener stateListener);

  /**
   * Every callback is non-null, so callers pass no-op lambdas for cases they ignore.
   */
  void connect(
    @NotNull String webSocketKey,
    @NotNull Function2<? super String, ? super Boolean, Unit> onGenericMessage,
    @NotNull Function2<? super String, ? super Exception, Unit> onExceptionMessage,
    @NotNull Function0<Unit> onOpen,
    @NotNull Function0<Unit> onFailure,
    @NotNull Function0<Unit> onChecksumMismatch
  );

  /**
   * Subscription, event, message and disconnect outcomes are each reported per channel through
   * separate success and error callbacks.
   */
  void subscribe(
    @NotNull String channelId,
    @NotNull Function0<Unit> onSubscribeSuccess,
    @NotNull Function0<Unit> onSubscribeError,
    @NotNull Function1<? super String, Unit> onEventSuccess,
    @NotNull Function1<? super Exception, Unit> onEventError,
    @NotNull Function2<? super String, ? super Boolean, Unit> onMessageSuccess,
    @NotNull Function2<? super String, ? super Exception, Unit> onMessageError,
    @NotNull Function1<? super String, Unit> onDisconnectSuccess,
    @NotNull Function1<? super Exception, Unit> onDisconnectError
  );

  void unsubscribe(@NotNull String channelId);

  void sendMessage(@NotNull String message);

  /**
   * This may return null, so callers must check before collecting.
   */
  @Nullable
  Flow<ConnectionState> getEvents();

  void terminate();

  void initialize();
}
