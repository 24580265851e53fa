package app.message

/**
 * Sender of a stored message, kept as JSON in the `from` column.
 */
data class Participant(
    val id: String,
    val type: String,
)
