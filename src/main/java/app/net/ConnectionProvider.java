/*
 * Supplies the current connection as a ConversationState through its single getter.
 */
package app.net;

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationState;

public interface ConnectionProvider {
    ConversationState getConnection();
}
