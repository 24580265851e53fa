package com.jaltanor.converse.feature.conversation.shared.domain.websocket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationStatus;
import com.jaltanor.converse.feature.conversation.shared.data.message.FromTo;
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity;
import java.util.List;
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
  void subscribeToLobby(
    @NotNull String contactId,
    @NotNull Function2<? super String, ? super String, Unit> onMessageCreated,
    @NotNull Function2<? super String, ? super String, Unit> onMessageDeleted,
    @NotNull Function0<Unit> onStatusChanged,
    @NotNull Function0<Unit> onJoined,
    @NotNull Function0<Unit> onJoinError
  );

  /**
   * Joins the conversation's channel; join outcome, messages, status, reads and assignee changes
   * are each reported through their own callback.
   */
  void subscribe(
    @NotNull String conversationId,
    @NotNull Function0<Unit> onJoined,
    @NotNull Function0<Unit> onJoinError,
    @NotNull Function1<? super MessageEntity, Unit> onMessageCreated,
    @NotNull Function1<? super ConversationStatus, Unit> onStatusChanged,
    @NotNull Function2<? super String, ? super String, Unit> onMessageDeleted,
    @NotNull Function2<? super List<String>, ? super FromTo, Unit> onMessagesRead,
    @NotNull Function1<? super List<String>, Unit> onAssigneesChanged,
    @NotNull Function1<? super String, Unit> onAssigneeRemoved
  );

  void unsubscribe(@NotNull String channelId);

  void unsubscribeFromLobby(@NotNull String contactId);

  /**
   * This may return null, so callers must check before collecting.
   */
  @Nullable
  Flow<? extends List<StateListener>> getEvents();

  void terminate();

  void initialize();
}
