package app.events

import app.mapping.Event

/** The chat screen was shown for [durationMs] milliseconds. */
data class ChatViewAnalyticsEvent(val durationMs: Long) : Event

/** The chat screen was tapped. */
object ChatViewClickAnalyticsEvent : Event

/** The chat screen was scrolled. */
object ChatViewScrollAnalyticsEvent : Event

/** The chat screen was loaded. */
object ChatViewLoadAnalyticsEvent : Event

/** A support-layer analytics event with its properties by key. */
data class SupportEventModel(val name: String?, val category: String?, val properties: Map<String, Any?>) : Event

/** A support-layer event that carries nothing for the host. */
object SupportEventNone : Event
