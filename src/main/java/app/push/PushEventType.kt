package app.push

/**
 * What a chat push tells of, from its eventType entry.
 */
enum class PushEventType(val value: String) {
    CONVERSATION_RATING_ENABLED("conversation_rating_enabled");

    companion object {
        /** Unknown strings give null. */
        fun fromValue(value: String): PushEventType? = values().firstOrNull { it.value == value }
    }
}
