package app.devicetoken.state

/** State of the web chat page: loading, hidden when it can't be shown, or ready with its address and token message. */
sealed class UiState {
    object Loading : UiState()
    object Hidden : UiState()
    data class Ready(val url: String, val deviceToken: String?) : UiState()
}
