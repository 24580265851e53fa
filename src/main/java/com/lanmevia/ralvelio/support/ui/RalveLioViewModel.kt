/*
 * Drives one screen of a support flow: it loads a page for the route taken from the navigation
 * queue, maps it to UI state exposed through stateFlow, and turns commands into state changes,
 * analytics events and one-off screen actions sent over events. Page loads go through
 * runWithRetrySuspend, which resets or raises the shared retryCount and passes failures to
 * handleFailure. There, an invalid access token schedules a delayed rerun of the same request.
 * Forward navigation pushes an Update route onto the shared queue before signalling the screen,
 * and state is replaced whole through updateState.
 */
package com.lanmevia.ralvelio.support.ui

import actions.ActionUiState
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.ChatRequestedEvent
import chat.ConversationsRequestedEvent
import errorevents.SupportEventOther
import app.error.AuthError
import app.analytics.ralvelio.Deserializer
import input.InputData
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.pagemapping.PageUiMapper
import page.Page
import page.SessionData
import app.support.queue.ArgsQueue
import support.domain.InputsRepository
import app.theme.DataState
import app.tracking.AnalyticsEventSender
import ui.support.RalveLioUiState
import usecase.GetPageUseCase
import usecase.SubmitFeedbackUseCase
import usecase.UndoFeedbackUseCase
import usecase.UpdatePageUseCase
import app.util.NodeData
import retry.RetryHandler

class RalveLioViewModel(
    private val getPageUseCase: GetPageUseCase,
    private val updatePageUseCase: UpdatePageUseCase,
    private val submitFeedbackUseCase: SubmitFeedbackUseCase,
    private val undoFeedbackUseCase: UndoFeedbackUseCase,
    private val inputsRepository: InputsRepository,
    private val pageUiConverter: PageUiMapper,
    private val eventEmitter: AnalyticsEventSender,
    private val navigation: ArgsQueue,
    private val nodeData: NodeData,
    private val logger: Logger,
    retryHandler: RetryHandler,
) : ViewModel() {
    /**
     * Count of consecutive failed loads, shared by every request path. It is cleared on success
     * and in loadData, and raised in runWithRetrySuspend before handleAuthError reads it.
     */
    private var retryCount = 0
    private val mutableStateFlow = MutableStateFlow(RalveLioUiState(DataState.Loading))
    /**
     * Buffered channel for one-off screen actions. Because receiveAsFlow is used, each action goes
     * to a single collector rather than being replayed like state.
     */
    private val eventChannel: Channel<SupportScreenAction> = Channel(capacity = Channel.BUFFERED)
    val events: Flow<SupportScreenAction> = eventChannel.receiveAsFlow()
    val stateFlow: StateFlow<RalveLioUiState> get() = mutableStateFlow
    /**
     * Read once at construction. A null from the queue means the screen opens at the start of the
     * flow. This property is declared before the init block, so it is already set when init calls
     * loadData.
     */
    private val entryPoint: RalveLioActivity.Route = navigation.take() ?: RalveLioActivity.Route.Start

    /**
     * Every user interaction reaches the ViewModel as one of these and is routed by dispatch.
     */
    sealed interface Command {
        data object SubmitFeedback : Command
        data object CloseFlow : Command
        data object NavigateBack : Command
        data class HandleInput(val id: String, val input: InputData) : Command
        data class HandleAction(val action: ActionUiState, val context: Context) : Command
    }

    fun dispatch(command: Command) {
        logger.log("Resolving command: $command")
        when (command) {
            Command.CloseFlow -> emitDefaultEvent()
            Command.NavigateBack -> navigateBack()
            Command.SubmitFeedback -> submitFeedback()
            is Command.HandleAction -> handleAction(command.action)
            is Command.HandleInput -> handleInput(
                id = command.id,
                input = command.input
            )
        }
    }

    /**
     * Packs the current session, the chosen server action and the inputs collected so far into the
     * Update route that updatePageSuspend later sends.
     */
    private fun toScreenArgs(
        sessionData: SessionData,
        action: ActionUiState.ServerActionUiState,
    ) = RalveLioActivity.Route.Update(
        contextToken = sessionData.contextToken,
        pageId = sessionData.pageId,
        sessionId = sessionData.sessionId,
        supportFlow = sessionData.supportFlow,
        action = action,
        inputs = inputsRepository.inputs,
    )

    /**
     * Registers loadData as the retry callback, then starts the first load. The properties this
     * uses are initialised above.
     */
    init {
        logger.setTag(RalveLioViewModel::class.simpleName)
        retryHandler.setOnRetry(::loadData)
        loadData()
    }

    private fun emitDefaultEvent() = launchInScope {
        eventChannel.send(SupportScreenAction.Close)
    }

    private fun getState() = mutableStateFlow.value

    private fun handleAction(action: ActionUiState) {
        logger.log("Handling action: $action")
        when (action) {
            is ActionUiState.ServerActionUiState -> handleNavigate(action)
            is ActionUiState.MyConversationsActionUiState -> navigateToConversations()
            is ActionUiState.ChatActionUiState -> navigateToCustomerSupport(action)
            is ActionUiState.CsatActionUiState -> navigateToCustomerSatisfaction()
            is ActionUiState.ExitActionUiState -> emitDefaultEvent()
            is ActionUiState.GoBackActionUiState -> navigateBack()
            is ActionUiState.UndoFeedbackActionUiState -> undoFeedback()
            is ActionUiState.SubmitFeedbackActionUiState -> showLoading()
            is ActionUiState.DeepLinkActionUiState -> openUrl(action)
        }
    }

    /**
     * An expired context token restarts the flow and an invalid access token goes to the retry
     * path. Any other error replaces the data with Failure while keeping metadata and sessionData.
     * Callers other than runWithRetrySuspend get the default retry, which only fails again with
     * the same error.
     */
    private fun handleFailure(error: AuthError, retry: suspend () -> Result<Page> = { Result.failure(error) }) {
        logger.error("Handling failure: $error")
        when (error) {
            is AuthError.ContextTokenExpired -> handleSessionExpired()
            is AuthError.InvalidAccessToken -> handleAuthError(retry)
            else -> updateState(
                getState().copy(
                    data = DataState.Failure(error)
                )
            )
        }
    }

    private fun handleInput(id: String, input: InputData) {
        logger.log("New input received: $input")
        when (input) {
            is InputData.Id -> inputsRepository.put(id, input)
            is InputData.Selection -> {
                // A selection counts only if some option value is nonzero or a comment was typed.
                // For example, options {a=0, b=0} with an empty comment remove the entry instead
                // of storing it.
                val hasAnyOptionSelected = input.selectedOptions.values.any { it != 0 }
                val textNotEmpty = input.comment.isNotEmpty()
                if (hasAnyOptionSelected || textNotEmpty) {
                    inputsRepository.put(id, input)
                } else {
                    inputsRepository.remove(id)
                }
            }

            else -> Unit
        }

        // Recomputed over all stored inputs, not just this one. This expects the state to already
        // hold page data.
        val hasSelectedInputs = inputsRepository.inputs.isNotEmpty()
        val currentState = getState().data.requireData()
        updateState(
            getState().copy(
                data = DataState.Success(
                    currentState.copy(
                        sharedState = currentState.sharedState.copy(
                            hasSelectedInputs = hasSelectedInputs
                        )
                    )
                )
            )
        )

        logger.log("Has selected inputs: $hasSelectedInputs")
    }

    // Retries the failed request with a delay growing with each attempt, until the retry budget is used up.
    private fun handleAuthError(block: suspend () -> Result<Page>) {
        logger.error("Authentication error")
        // Each failure raises retryCount before this point, so the first retry waits 200 ms and
        // the fifth waits 1000 ms. A sixth failure stops retrying and hands SessionExpired to
        // handleFailure.
        if (retryCount <= 5) {
            sendErrorEvent(SupportEventOther)
            launchInScope {
                delay(retryCount * 200L)
                logger.error("Retrying to load data, retries left: ${5 - retryCount}")
                runWithRetrySuspend(block)
            }
        } else {
            handleFailure(AuthError.SessionExpired)
        }
    }

    /**
     * The elvis branch runs only when sessionData is null, because navigateForward returns Unit.
     */
    private fun handleNavigate(action: ActionUiState.ServerActionUiState) = getState().sessionData?.let {
        navigateForward(it, action)
    } ?: handleFailure(AuthError.NullSessionData)


    private fun onPageLoaded(page: Page) {
        logger.log("Page loaded with success: $page")
        // A mapping IllegalArgumentException becomes an InvalidState failure, and the state is
        // left without the new page.
        val pageUi = try {
            pageUiConverter.map(page = page)
        } catch (ex: IllegalArgumentException) {
            handleFailure(AuthError.InvalidState(ex.message))
            return
        }
        // A page may carry a one-off UI event. It is sent together with the mapped page, in a
        // coroutine separate from the state update below.
        pageUi.viewEvent?.let { viewEvent ->
            launchInScope {
                eventChannel.send(
                    SupportScreenAction.OnUiEvent(
                        uiEvent = viewEvent,
                        pageUiState = pageUi
                    )
                )
            }
        }

        updateState(
            getState().copy(
                data = DataState.Success(pageUi),
                metadata = page.metadata,
                sessionData = page.sessionData,
            )
        )
    }

    private suspend fun fetchPageSuspend() = runWithRetrySuspend {
        getPageUseCase()
    }

    private suspend fun updatePageSuspend(args: RalveLioActivity.Route.Update) =
        runWithRetrySuspend {
            updatePageUseCase(
                contextToken = args.contextToken,
                actionId = args.action.id,
                inputs = args.inputs
            )
        }

    /**
     * Success clears the counter and renders the page. Failure counts the attempt and wraps
     * non-AuthError throwables in Unknown. The block itself is handed on as the retry, so a retry
     * repeats exactly the same request.
     */
    private suspend fun runWithRetrySuspend(block: suspend () -> Result<Page>): Result<Page> {
        val result = block()
        result.onSuccess {
            retryCount = 0
            onPageLoaded(it)
        }
        result.onFailure {
            retryCount++
            handleFailure(
                error = if (it is AuthError) it else AuthError.Unknown(message = it.message),
                retry = block
            )
        }
        return result
    }

    private fun handleSessionExpired() = launchInScope {
        logger.error("Session expired")
        logger.log("Restarting Support Layer")
        eventChannel.send(SupportScreenAction.Restart)
    }

    /**
     * Resets to a fresh Loading state, which also drops the previous metadata and sessionData,
     * then loads by entry route: Start fetches the first page, and Update posts the action and
     * inputs.
     */
    private fun loadData() {
        retryCount = 0
        updateState(
            RalveLioUiState(
                data = DataState.Loading
            )
        )
        launchInScope {
            logger.log("Loading data for $entryPoint")
            when (val route = entryPoint) {
                is RalveLioActivity.Route.Start -> fetchPageSuspend()
                is RalveLioActivity.Route.Update -> updatePageSuspend(route)
            }
        }
    }

    private fun navigateForward(sessionData: SessionData, action: ActionUiState.ServerActionUiState) {
        logger.log("Navigating from ${getState()} using $action and $sessionData")
        // trySend does not suspend, so these navigation signals go out without launching a
        // coroutine.
        nodeData.forward()
        navigation.add(toScreenArgs(sessionData, action))
        eventChannel.trySend(SupportScreenAction.Navigate)
    }

    private fun navigateBack() {
        // Going back discards the inputs collected on this screen.
        inputsRepository.clear()
        nodeData.back()
        eventChannel.trySend(SupportScreenAction.Back)
    }

    private fun navigateToCustomerSatisfaction() = launchInScope {
        logger.log("Navigating to Customer Satisfaction")
        // A missing sessionData or sessionId both lead to a NullSessionId failure instead of the
        // survey.
        getState().sessionData?.sessionId?.let {
            eventChannel.send(SupportScreenAction.ShowCsat(it))
        } ?: handleFailure(AuthError.NullSessionId)
    }

    private fun navigateToCustomerSupport(action: ActionUiState.ChatActionUiState) = launchInScope {
        logger.log("Navigating to Customer Support")
        // Only Serializable metadata values are kept, as text; the rest are dropped from the chat event.
        val metadata = getState().metadata?.values?.filterValues { it is Serializable }
            ?.mapValues { it.value.toString() }
        eventEmitter.emitAnalyticsEvent(
            ChatRequestedEvent(
                metadata = metadata,
                prefilledMessage = action.initialChatMessage
            )
        )
    }

    private fun openUrl(action: ActionUiState.DeepLinkActionUiState) {
        val uri = action.url.toUri()
        // The link is rebuilt from scheme, authority, path and query only, so a fragment is not
        // carried over.
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .encodedAuthority(uri.encodedAuthority)
            .encodedPath(uri.encodedPath)
            .encodedQuery(uri.encodedQuery)

        getState().metadata?.values?.forEach { (key, value) ->
            builder.appendQueryParameter(key, value.toString())
        }

        launchInScope {
            eventChannel.send(SupportScreenAction.OpenDeepLink(builder.build()))
        }
    }

    private fun navigateToConversations() = launchInScope {
        logger.log("Navigating to My Conversations")
        eventEmitter.emitAnalyticsEvent(ConversationsRequestedEvent.INSTANCE)
    }

    private fun sendErrorEvent(event: Deserializer) {
        logger.log("Sending error event: $event")
        eventEmitter.emitTrackingEvent(event)
    }

    private fun showLoading() {
        // With no loaded page this does nothing. Otherwise it only sets negativeFeedbackSubmitted
        // on the current page.
        val pageUi = getState().data.dataOrNull ?: return
        updateState(
            getState().copy(
                data = DataState.Success(
                    pageUi.copy(
                        sharedState = pageUi.sharedState.copy(
                            negativeFeedbackSubmitted = true
                        )
                    )
                )
            )
        )
    }

    private fun submitFeedback() {
        launchInScope {
            // The ids may be null when no page has loaded. The use case result is not inspected,
            // and state is left unchanged.
            submitFeedbackUseCase(pageId = getState().sessionData?.pageId, sessionId = getState().sessionData?.sessionId)
        }
    }

    private fun undoFeedback() {
        launchInScope {
            undoFeedbackUseCase(pageId = getState().sessionData?.pageId, sessionId = getState().sessionData?.sessionId)
        }
    }

    private fun updateState(state: RalveLioUiState) {
        logger.log("Updating state to $state")
        // The given state replaces the current one outright. Callers build it from getState(), so
        // the flag changes made here are read-copy-write steps.
        mutableStateFlow.update { state }
    }

    private fun launchInScope(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch { block() }

    companion object
}
