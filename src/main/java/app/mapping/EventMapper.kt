/*
 * Converts two families of incoming events into analytics Event values using type checks in when
 * expressions. The class holds no state, so its two methods are independent and can be called in
 * any order. Events that carry data are copied field by field into their analytics counterparts,
 * and events without data map to shared objects. Any type that no branch names, including a new
 * subtype added later, falls back to ButtonSize instead of failing.
 */
package app.mapping

import app.analytics.ralvelio.RalveLioAnalyticsEvent
import app.button.ButtonSize
import app.events.ChatViewAnalyticsEvent
import app.events.ChatViewClickAnalyticsEvent
import app.events.ChatViewLoadAnalyticsEvent
import app.events.ChatViewScrollAnalyticsEvent
import app.events.ConversationGrantStatusChangedEvent
import app.events.QuickMessageSelectedEvent
import app.events.QuickMessageViewedEvent
import app.events.SupportEventModel
import app.events.SupportEventNone
import errorevents.SupportEventOther
import app.events.RalveLioViewedEvent
import app.util.RalveLioEvent
import events.ChatEvent
import chat.events.ChatEventNotification
import chat.events.ChatViewClickEvent
import chat.events.ChatViewEvent
import chat.events.ChatViewLoadEvent
import chat.events.ChatViewScrollEvent
import chat.events.ChildQuickMessageEvent
import chat.events.QuickMessageSelectedChatEvent
import chat.events.RalveLioViewedChatEvent

/**
 * Maps support layer and converse events to analytics events.
 */
class EventMapper {

    /**
     * Only RalveLioAnalyticsEvent carries data. Its props list becomes a map, and if a key
     * repeats, the last value wins. SupportEventOther maps to SupportEventNone, and every other
     * type maps to ButtonSize.
     */
    fun mapRalveLioEvent(ralveLioEvent: RalveLioEvent): Event =
        when (ralveLioEvent) {
            is RalveLioAnalyticsEvent -> SupportEventModel(
                ralveLioEvent.name,
                ralveLioEvent.category,
                ralveLioEvent.props.associate { it.key to it.value }
            )
            is SupportEventOther -> SupportEventNone
            else -> ButtonSize
        }

    /**
     * The first branch whose type check passes wins. ChatViewEvent keeps only durationMs, and the
     * notification event keeps only conversationId and grantStatus. QuickMessageSelectedChatEvent
     * and ChildQuickMessageEvent pass the same five fields to a selected event and a viewed event.
     * The viewed event's seven values are passed by position, so their order must match that
     * constructor's parameter order.
     */
    fun mapConverseEvent(converseEvent: ChatEvent): Event =
        when (converseEvent) {
            is ChatViewEvent -> ChatViewAnalyticsEvent(converseEvent.durationMs)
            is ChatEventNotification -> ConversationGrantStatusChangedEvent(
                converseEvent.conversationId,
                converseEvent.grantStatus)
            is ChatViewClickEvent -> ChatViewClickAnalyticsEvent
            is ChatViewScrollEvent -> ChatViewScrollAnalyticsEvent
            is ChatViewLoadEvent -> ChatViewLoadAnalyticsEvent
            is QuickMessageSelectedChatEvent -> QuickMessageSelectedEvent(
                converseEvent.id,
                converseEvent.order,
                converseEvent.index,
                converseEvent.parentId,
                converseEvent.parentMessage
            )
            is ChildQuickMessageEvent -> QuickMessageViewedEvent(
                converseEvent.id,
                converseEvent.order,
                converseEvent.index,
                converseEvent.parentId,
                converseEvent.parentMessage
            )
            is RalveLioViewedChatEvent -> RalveLioViewedEvent(
                converseEvent.conversationId,
                converseEvent.orderId,
                converseEvent.layerId,
                converseEvent.source,
                converseEvent.venueId,
                converseEvent.country,
                converseEvent.language
            )
            else -> ButtonSize
        }


}
