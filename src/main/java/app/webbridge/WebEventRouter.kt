/*
 * Routes JSON string events to one of three consumers, for logs, RUM or replay, by the envelope's
 * eventType field. Each event must be a JSON object holding an eventType value and an event
 * object. A missing field, unparseable JSON or an unknown type is logged, and the event is
 * dropped. The logs consumer gets the wrapped event converted together with its type, the RUM
 * consumer gets only the wrapped object, and the replay consumer gets the whole envelope.
 */
package app.webbridge

import app.logging.InternalLogger
import app.logs.LogEventTypes
import app.replay.ReplayEventTypes
import app.rum.RumEventTypes
import app.util.PairUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.Locale

internal class WebEventRouter(
    private val rumEventConsumer: EventConsumer,
    private val replayEventConsumer: EventConsumer,
    private val logsEventConsumer: EventConsumer,
    private val internalLogger: InternalLogger
) : EventConsumer {
    override fun accept(event: Any) {
        // The cast throws ClassCastException for a non-String event, and route does not catch that
        // exception, so it reaches the caller.
        route(event as String)
    }

    fun route(event: String) {
        try {
            // Malformed JSON throws JsonParseException, caught below. Valid JSON whose root is not
            // an object throws IllegalStateException, also caught below.
            val webEvent = JsonParser.parseString(event).asJsonObject
            // Each key is checked before it is read, so a missing key is logged and the method
            // returns early instead of failing on a null element.
            if (!webEvent.has(EVENT_TYPE_KEY)) {
                internalLogger.log(
                    InternalLogger.LogLevel.ERROR,
                    listOf(
                        InternalLogger.LogTarget.MAINTAINER,
                        InternalLogger.LogTarget.TELEMETRY
                    ),
                    {
                        // The message is passed to the logger as a lambda, so the logger decides
                        // whether the string is ever formatted.
                        String.format(
                            Locale.US,
                            MISSING_TYPE_ERROR_MESSAGE,
                            event
                        )
                    }
                )
                return
            }
            if (!webEvent.has(EVENT_KEY)) {
                internalLogger.log(
                    InternalLogger.LogLevel.ERROR,
                    listOf(
                        InternalLogger.LogTarget.MAINTAINER,
                        InternalLogger.LogTarget.TELEMETRY
                    ),
                    {
                        String.format(
                            Locale.US,
                            MISSING_EVENT_OBJECT_MESSAGE,
                            event
                        )
                    }
                )
                return
            }
            val eventType = webEvent[EVENT_TYPE_KEY].asString
            // For input such as {"eventType":"t","event":5}, asJsonObject throws
            // IllegalStateException, which the catch below handles.
            val wrappedEvent = webEvent[EVENT_KEY].asJsonObject
            // The type lists are tested in the order logs, RUM, replay, so a type that appears in
            // more than one list goes to the first list that matches.
            when (eventType) {
                in LogEventTypes.types() -> logsEventConsumer.accept(
                    PairUtils.toLogEvent(
                        wrappedEvent,
                        eventType
                    )
                )
                in RumEventTypes.types() -> rumEventConsumer.accept(wrappedEvent)
                in ReplayEventTypes.types() -> replayEventConsumer.accept(webEvent)
                else -> {
                    // Unknown types are logged only for maintainers and not sent to telemetry,
                    // unlike the other errors in this method.
                    internalLogger.log(
                        InternalLogger.LogLevel.ERROR,
                        InternalLogger.LogTarget.MAINTAINER,
                        {
                            String.format(
                                Locale.US,
                                UNKNOWN_EVENT_TYPE_MESSAGE,
                                eventType
                            )
                        }
                    )
                }
            }
        } catch (exception: JsonParseException) {
            // Both parse failures are logged with the raw input string and the exception, and the
            // event goes to no consumer.
            logParseError(event, exception)
        } catch (exception: IllegalStateException) {
            logParseError(event, exception)
        }
    }

    /**
     * Shared by both catch branches; the logged message embeds the whole raw event and attaches
     * the exception.
     */
    private fun logParseError(event: String, exception: RuntimeException) {
        internalLogger.log(
            InternalLogger.LogLevel.ERROR,
            listOf(
                InternalLogger.LogTarget.MAINTAINER,
                InternalLogger.LogTarget.TELEMETRY
            ),
            {
                String.format(
                    Locale.US,
                    JSON_PARSE_ERROR_MESSAGE,
                    event
                )
            },
            exception
        )
    }

    private companion object {
        /**
         * Keys of the envelope: eventType selects the consumer, and event holds the payload that
         * is passed on.
         */
        private const val EVENT_TYPE_KEY = "eventType"
        private const val EVENT_KEY = "event"
        /**
         * The %s in each message receives the raw event string, except in the unknown-type
         * message, where it receives the type.
         */
        private const val MISSING_TYPE_ERROR_MESSAGE =
            "The web event: %s is missing the event type."
        private const val MISSING_EVENT_OBJECT_MESSAGE =
            "The web event: %s is missing the wrapped event object."
        private const val UNKNOWN_EVENT_TYPE_MESSAGE =
            "The event type %s for the bundled web event is unknown."
        private const val JSON_PARSE_ERROR_MESSAGE =
            "We could not deserialize the delegated browser event: %s."
    }
}
