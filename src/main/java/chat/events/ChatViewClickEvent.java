/*
 * Field-less ChatEvent subtype whose class alone is the information it carries.
 */
package chat.events;

import events.ChatEvent;

public final class ChatViewClickEvent extends ChatEvent {
    public ChatViewClickEvent() {
    }
}
