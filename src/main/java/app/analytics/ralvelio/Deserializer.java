package app.analytics.ralvelio;

import app.util.RalveLioEvent;

/**
 * Declares no members of its own; adds only a type to RalveLioEvent.
 */
public interface Deserializer extends RalveLioEvent {
}
