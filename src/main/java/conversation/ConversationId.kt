package conversation

/**
 * The id of a conversation
 */
@JvmInline
value class ConversationId(
    val value: String,
)
