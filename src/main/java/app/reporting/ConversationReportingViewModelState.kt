/*
 * Holds the reporting screen's view-model data and maps it to exactly one ReportingState, checking
 * submitted first and then whether a reason is selected.
 */
package app.reporting

import app.type.AppType

data class ConversationReportingViewModelState(
    private val loading: Boolean = false,
    val selectedReason: ReportReason? = null,
    val submitted: Boolean = false,
    private val reasons: List<ReportReason> = listOf(),
    private val peerType: AppType,
) {
    fun toUiState(): ReportingState {
        // Submitted takes priority: submitted=true with a selectedReason still set yields
        // Submitted.
        return if (submitted) {
            ReportingState.Submitted(
                loading = loading,
            )
        } else {
            if (selectedReason != null) {
                ReportingState.SubmitReason(
                    loading = loading,
                    peerType = peerType,
                    reason = selectedReason,
                )
            } else {
                // Only this branch passes the reasons list through.
                ReportingState.SelectReason(
                    loading = loading,
                    peerType = peerType,
                    reasons = reasons,
                )
            }
        }
    }
}
