package retry

/**
 * Reloads the help page that failed: the page's view model sets what a retry runs, and the error
 * screen's retry button calls retry().
 */
class RetryHandler {
    private var onRetry: () -> Unit = {}

    fun setOnRetry(block: () -> Unit) {
        onRetry = block
    }

    fun retry() = onRetry()
}
