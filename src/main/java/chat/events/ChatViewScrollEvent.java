/*
 * Field-less ChatEvent subtype whose class alone is the information it carries.
 */
package chat.events;

import events.ChatEvent;

public final class ChatViewScrollEvent extends ChatEvent {
    public ChatViewScrollEvent() {
    }
}
