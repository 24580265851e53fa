package analyticsevents

import events.ChatEvent

/** How long a quick-message level was shown before the user moved on. */
data class QuickMessageDurationEvent(
    val id: String,
    val order: Int,
    val index: Int,
    val childrenCount: Int,
    val parentMessage: String,
    val message: String,
    val timeTaken: Long,
) : ChatEvent()
