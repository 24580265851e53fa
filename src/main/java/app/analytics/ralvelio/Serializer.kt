package app.analytics.ralvelio

import app.util.RalveLioEvent

/** A support-layer event the host receives as it is, with optional metadata. */
interface Serializer : RalveLioEvent {
    val metadata: Map<String, String?>? get() = null
}
