/*
 * A sealed set of reporting screen states, each exposing loading. The defaults decide which of the
 * back and close buttons show in each step.
 */
package app.reporting

import app.type.AppType

sealed interface ReportingState {
    val loading: Boolean

    data class SelectReason(
        override val loading: Boolean,
        val showBack: Boolean = true,
        val showClose: Boolean = false,
        val peerType: AppType,
        val reasons: List<ReportReason>,
    ) : ReportingState

    data class SubmitReason(
        override val loading: Boolean,
        val showBack: Boolean = true,
        val showClose: Boolean = true,
        val peerType: AppType,
        val reason: ReportReason,
    ) : ReportingState

    /**
     * The final step hides back, shows close, and carries neither peer type nor reason.
     */
    data class Submitted(
        override val loading: Boolean,
        val showBack: Boolean = false,
        val showClose: Boolean = true,
    ) : ReportingState
}
