package ralvelio

/** Whether a support-layer screen is in the foreground, kept up to date by the screens themselves. */
class ActivityVisibilityTracker {
    var isVisible: Boolean = false
        private set

    fun onActivityResumed() {
        isVisible = true
    }

    fun onActivityPaused() {
        isVisible = false
    }
}
