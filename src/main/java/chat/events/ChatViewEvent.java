/*
 * ChatEvent subtype carrying one duration in milliseconds, with value semantics: equality, hash
 * code and string form all derive from that single field.
 */
package chat.events;

import events.ChatEvent;

public final class ChatViewEvent extends ChatEvent {
    private final long durationMs;

    public ChatViewEvent(long durationMs) {
        this.durationMs = durationMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, and because the class is final, no subclass can break the
        // symmetry of equals.
        if (!(other instanceof ChatViewEvent)) return false;
        ChatViewEvent that = (ChatViewEvent) other;
        return this.durationMs == that.durationMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.durationMs);
    }

    @Override
    public String toString() {
        return "ChatViewEvent(durationMs=" + this.durationMs + ")";
    }
}
