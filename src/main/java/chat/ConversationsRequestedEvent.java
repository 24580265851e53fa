/*
 * A stateless event value for the analytics Serializer type: the private constructor leaves
 * INSTANCE as the one object, and equals, hashCode and toString give every
 * ConversationsRequestedEvent the same identity.
 */
package chat;

import app.analytics.ralvelio.Serializer;

public final class ConversationsRequestedEvent implements Serializer {
    public static final ConversationsRequestedEvent INSTANCE = new ConversationsRequestedEvent();

    private ConversationsRequestedEvent() {
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ConversationsRequestedEvent) && true;
        }
        return true;
    }

    public int hashCode() {
        return 457364885;
    }

    public String toString() {
        return "ConversationsRequestedEvent";
    }
}
