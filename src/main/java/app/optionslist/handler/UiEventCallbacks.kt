/*
 * Callback shapes that UiEventHandler calls, one for each kind of page event.
 */
package app.optionslist.handler

import actions.ActionUiState
import android.content.Context
import feedback.UiEvent
import input.InputData
import page.PageUiState

/** What [UiEventHandler] calls for each kind of page event. */
internal typealias CloseCallback = () -> Unit
internal typealias BackCallback = () -> Unit
/**
 * Gets the action's UI state and a Context to act with.
 */
internal typealias ActionCallback = (ActionUiState, Context) -> Unit
internal typealias InputCallback = (String, InputData) -> Unit
/**
 * Gets the event together with the page state it came from.
 */
internal typealias UiEventCallback = (UiEvent, PageUiState) -> Unit
internal typealias FeedbackSubmittedCallback = () -> Unit
