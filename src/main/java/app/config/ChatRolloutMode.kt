package app.config

/**
 * How chat screens open: natively, or as the degraded web view.
 */
enum class ChatRolloutMode {
    NATIVE,
    DEGRADED,
}
