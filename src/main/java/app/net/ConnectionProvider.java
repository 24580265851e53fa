package app.net;

/**
 * A single method that hands back the current ConversationState.
 */
public interface ConnectionProvider {
    ConversationState getConnection();
}
