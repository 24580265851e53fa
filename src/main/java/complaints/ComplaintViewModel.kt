/*
 * Runs a report dialog for a peer conversation. The reason list goes into a private mutable state,
 * and each change to that state passes through ReasonsFlow into the public uiState. User actions
 * either update that state or emit a dismiss event. Selecting a reason, going back and submitting
 * all write the same MutableStateFlow, so uiState shows them in call order. Submission runs in
 * viewModelScope and marks the state submitted only when the repository reports success.
 */
package complaints

import androidx.lifecycle.viewModelScope
import app.error.ErrorReporter
import app.reporting.ConversationReportingViewModelState
import app.reporting.ReportReason
import app.reporting.ReportReasonsWrapper
import app.reporting.ReportingState
import app.type.AppType
import app.viewmodel.EventViewModel
import app.viewmodel.ViewModelEvent
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import complaints.data.ComplaintRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComplaintViewModel(
    private val conversationGrant: ConversationGrant,
    peerType: AppType,
    private val reportReasonsWrapper: ReportReasonsWrapper,
    private val complaintRepository: ComplaintRepository,
) : EventViewModel() {
    private val mutableUiState = MutableStateFlow(ConversationReportingViewModelState(peerType = peerType))
    /**
     * Eagerly starts collecting at construction, so uiState keeps mapping updates even with no UI
     * subscriber. The initial value is the mapped state from before init fills in the reasons.
     */
    val uiState = ReasonsFlow(mutableUiState).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableUiState.value.toUiState(),
    )

    init {
        // Field initializers run before this block, so the reasons reach uiState as a later
        // emission, not in its initial value.
        mutableUiState.update { it.copy(reasons = reportReasonsWrapper.getReasons()) }
    }

    private fun dismissDialog() {
        emitEvent(ViewModelEvent.DismissReportRequested)
    }

    private fun clearReason() {
        mutableUiState.update { it.copy(selectedReason = null) }
    }

    /**
     * Before submission, with a reason selected, back clears it and returns to the reason list
     * instead of closing the dialog.
     */
    fun onBackPressed() {
        when {
            // Once submitted, back always closes the dialog, even if a reason is still selected.
            mutableUiState.value.submitted -> dismissDialog()
            mutableUiState.value.selectedReason == null -> dismissDialog()
            mutableUiState.value.selectedReason != null -> {
                clearReason()
            }
        }
    }

    fun onDismissed() {
        dismissDialog()
    }

    fun onCancel() {
        dismissDialog()
    }

    fun selectReason(reason: ReportReason) {
        mutableUiState.update { it.copy(selectedReason = reason) }
    }

    fun submitComplaint(reason: ReportReason, blockPeer: Boolean) {
        viewModelScope.launch {
            // Without a conversation id, nothing is sent, no error is reported and the state stays
            // unsubmitted.
            val conversationId = conversationGrant.conversationId ?: return@launch

            complaintRepository.submitComplaint(
                conversationId = conversationId,
                reportReasonId = reason.id,
                reportReasonDescription = reason.description,
                matchId = conversationGrant.referenceId,
                blockPeer = blockPeer,
            ).onSuccess {
                // Only this success path sets submitted, which switches onBackPressed to plain
                // dismissal. Failures go to ErrorReporter and leave the dialog state as it was.
                mutableUiState.update { it.copy(submitted = true) }
            }.onFailure { e -> ErrorReporter.report(e) }
        }
    }

    // Maps the internal view model state to the state exposed to the UI.
    class ReasonsFlow(
        private val upstream: Flow<ConversationReportingViewModelState>,
    ) : Flow<ReportingState> {
        override suspend fun collect(collector: FlowCollector<ReportingState>) {
            upstream.collect(ReasonsCollector(collector))
        }

        class ReasonsCollector(
            private val downstream: FlowCollector<ReportingState>,
        ) : FlowCollector<ConversationReportingViewModelState> {

            /**
             * Each upstream state is converted with toUiState at the moment it is emitted, so no
             * mapped value is kept between emissions.
             */
            override suspend fun emit(value: ConversationReportingViewModelState) = downstream
                .emit(value.toUiState())
        }
    }
}
