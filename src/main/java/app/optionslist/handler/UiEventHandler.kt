/*
 * Routes options-list UI events to callbacks supplied at construction: handleUiEvent first hands
 * every event and its page state to onUiEvent, then calls one callback chosen by the event's kind.
 * It keeps no state besides these callbacks and a tagged logger.
 */
package app.optionslist.handler

import actions.ActionUiState
import android.content.Context
import feedback.UiEvent
import logging.Logger
import page.PageUiState

internal class UiEventHandler(
    private val onClose: CloseCallback,
    private val onBack: BackCallback,
    private val onAction: ActionCallback,
    private val onInput: InputCallback,
    private val onUiEvent: UiEventCallback,
    private val onFeedbackSubmitted: FeedbackSubmittedCallback,
    private val logger: Logger
) {
    init {
        logger.setTag(UiEventHandler::class.simpleName)
    }

    /**
     * A null action is dropped, so onAction never receives null.
     */
    private fun executeAction(actionUiState: ActionUiState?, context: Context) {
        if (actionUiState == null) {
            return
        }

        logger.log("Executing action: $actionUiState")

        onAction(actionUiState, context)
    }

    /**
     * Without a page state, onUiEvent is skipped, but handleUiEvent still dispatches the event by
     * kind afterwards.
     */
    private fun notifyUiEvent(uiEvent: UiEvent, pageUiState: PageUiState?) {
        if (pageUiState == null) {
            return
        }

        onUiEvent(uiEvent, pageUiState)
    }

    fun handleUiEvent(uiEvent: UiEvent, context: Context, pageUiState: PageUiState?) {
        logger.log("Handling UI event: $uiEvent")

        notifyUiEvent(uiEvent, pageUiState)

        // Both positive feedback and a click on the negative feedback button go to
        // onFeedbackSubmitted, and any other event kind is ignored.
        when (uiEvent) {
            is UiEvent.ActionEvent -> executeAction(actionUiState = uiEvent.action, context = context)
            is UiEvent.OnCloseButtonClicked -> onClose()
            is UiEvent.OnBackButtonClicked -> onBack()
            is UiEvent.OnInputChanged -> onInput(uiEvent.inputKey, uiEvent.inputData)
            is UiEvent.OnPositiveFeedbackSubmitted, UiEvent.OnNegativeFeedbackButtonClicked -> onFeedbackSubmitted()
            else -> {
                return
            }
        }
    }
}
