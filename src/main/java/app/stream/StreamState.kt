package app.stream

/**
 * The state a capture stream is in; a stream starts out Initial.
 */
enum class StreamState {
    Initial,
}
