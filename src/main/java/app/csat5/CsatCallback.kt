package app.csat5

/**
 * What the conversation screen's rating overlay and banner report. The screen's files use two forms; the banner's
 * dismissal is in both, the rest do nothing unless the screen's holder overrides them.
 */
interface CsatCallback {
    fun onCsatBannerDismissed()
    fun onSubmitRatingClick(feedback: String) {}
    fun onChangeRatingClick() {}
    fun onRateConversationClick() {}
    fun submitFeedback(feedback: String) {}
    fun onCsatBannerShown() {}
    fun onCsatClosed() {}
}
