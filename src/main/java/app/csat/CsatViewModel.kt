/*
 * Runs a customer-satisfaction survey screen. It keeps the screen state in a StateFlow, sends
 * one-time events through a buffered channel, and reports each user action to csatEventHandler
 * along with the session id. Choosing a rating sends RatingSelectedEvent, switches the state to
 * Rated, submits the rating through csatScheduler and starts a three-second timer that ends in
 * CloseEvent. Asking for contact support cancels that timer, and clicking the selected rating also
 * cancels it and resets the state to NotRated.
 */
package app.csat

import app.csat.scheduler.CsatScheduler
import app.csat.handler.CsatEventHandler
import app.csat.model.CsatEvent
import rating.CsatRating
import rating.CsatState
import app.csat.resources.CsatStrings
import logging.Logger
import app.util.NodeData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CsatViewModel(
    private val csatScheduler: CsatScheduler,
    private val csatEventHandler: CsatEventHandler,
    private val nodeData: NodeData,
    private val logger: Logger
) : ViewModel() {

    private var closeJob: Job? = null

    /**
     * The state starts as NotRated with contact support visible; onSelectedRatingClicked is the
     * only way back to NotRated, and it hides contact support.
     */
    private var uiState = MutableStateFlow<CsatState>(initialState(true))

    /**
     * With BUFFERED, send does not suspend until the buffer is full, and receiveAsFlow gives each
     * event to a single collector, so events are never replayed.
     */
    private val eventChannel = Channel<CsatEvent>(Channel.BUFFERED)
    val events: Flow<CsatEvent> = eventChannel.receiveAsFlow()

    val state: StateFlow<CsatState>
        get() = uiState

    /**
     * Must be set through setRalveLioSessionId before any public handler runs, because reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ralveLioSessionId: String

    init {
        logger.setTag(CsatViewModel::class.simpleName)
    }

    private companion object

    private fun initialState(isContactSupportVisible: Boolean) =
        CsatState.NotRated(
            CsatStrings.initialTitle,
            CsatStrings.initialSubtitle,
            CsatStrings.initialButton,
            nodeData.nodeDepth,
            isContactSupportVisible
        )

    /**
     * Sending from a launched coroutine lets callers that cannot suspend, such as close, emit
     * events.
     */
    private fun sendSingleEvent(event: CsatEvent) {
        logger.log("Sending single event: $event")
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

    /**
     * Launching in viewModelScope means a pending submit is cancelled when the ViewModel is
     * cleared.
     */
    private fun sendUserRating(rating: Int) =
        viewModelScope.launch {
            logger.log("Sending user rating: $rating")
            csatScheduler.submit(CsatScheduler.SubmitRequest(rating, ralveLioSessionId))
        }

    // Closes the survey automatically a few seconds after a rating is chosen.
    private fun startCloseTimer() {
        // Cancelling the old job first means a second rating restarts the countdown instead of
        // leaving two timers that would each send CloseEvent.
        closeJob?.cancel()
        closeJob =
            viewModelScope.launch {
                logger.log("Waiting to close...")
                delay(3000L)
                emitCloseEvent()
            }
    }

    private fun cancelCloseTimer() {
        closeJob?.cancel()
        closeJob = null
    }

    private fun emitCloseEvent() {
        sendSingleEvent(CsatEvent.CloseEvent)
    }

    fun close() {
        logger.log("Closing CSAT")
        // The handler is told about the close before CloseEvent is queued.
        csatEventHandler.onClose(ralveLioSessionId)
        emitCloseEvent()
    }

    fun onContactSupport(onChatRequested: () -> Unit) {
        logger.log("Contact support requested")
        csatEventHandler.onContactSupport(ralveLioSessionId)
        onChatRequested()
        // The close timer is cancelled only after onChatRequested returns.
        cancelCloseTimer()
    }

    fun onCsatDisplayed() {
        logger.log("CSAT displayed")
        csatEventHandler.onCsatDisplayed(ralveLioSessionId)
    }

    fun onDismiss() {
        logger.log("CSAT dismissed")
        csatEventHandler.onDismiss(state.value, ralveLioSessionId)
    }

    fun selectRating(rating: Int) =
        viewModelScope.launch {
            logger.log("Rating selected: $rating")
            csatEventHandler.onRatingSelected(ralveLioSessionId, rating)

            // The event is queued before the state is replaced with Rated.
            eventChannel.send(CsatEvent.RatingSelectedEvent)

            // Title, subtitle and button text are copied from the current state; for example,
            // rating 4 gives Rated with rating 4 and the description from
            // CsatRating.fromRating(4).
            val newState =
                CsatState.Rated(
                    uiState.value.title,
                    uiState.value.subtitle,
                    uiState.value.buttonText,
                    nodeData.nodeDepth,
                    CsatStrings.ratedLabel,
                    CsatRating.fromRating(rating).description,
                    rating
                )
            logger.log("Updating state to: $newState")
            uiState.update { newState }

            // Submission runs in its own coroutine, so the close timer starts without waiting for
            // it to finish.
            sendUserRating(rating)
            startCloseTimer()
        }

    fun onSelectedRatingClicked() {
        logger.log("Selected rating clicked")
        cancelCloseTimer()
        val newState = initialState(false)
        logger.log("Updating state to: $newState")
        uiState.update { newState }
    }

    fun setRalveLioSessionId(ralveLioSessionId: String) {
        logger.log("Setting ralveLioSessionId: $ralveLioSessionId")
        this.ralveLioSessionId = ralveLioSessionId
    }
}
