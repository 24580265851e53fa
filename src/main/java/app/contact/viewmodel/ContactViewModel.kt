/*
 * Wraps one contact with an optional name and attribute map and turns each user action into a
 * one-off event on the inherited event channel. The state flow is seeded from the constructor
 * flag, with isLoading going into canStartConversation, and is private to this class.
 */
package app.contact.viewmodel

import app.viewmodel.Defaults
import app.viewmodel.EventViewModel
import com.jaltanor.converse.core.contact.data.ContactEntity
import conversation4.ConversationAction
import conversation4.ConversationDialogUiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class ContactViewModel(
    isLoading: Boolean,
    private val self: ContactEntity,
    private val name: String?,
    private val attributes: HashMap<String, String>?,
) : EventViewModel() {
    private val mutableState = MutableStateFlow(ConversationDialogUiState(canStartConversation = isLoading))
    /**
     * The Eagerly sharing and the current value as the initial value mean collectors see the seed
     * immediately and keep mirroring mutableState while viewModelScope lives.
     */
    val state: StateFlow<ConversationDialogUiState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableState.value,
    )

    fun requestEditContact() {
        emitEvent(ConversationAction.OpenConversations(self))
    }

    fun submitContact() {
        // Carries the contact plus the nullable name and attributes unchanged to whoever collects
        // the event.
        emitEvent(ConversationAction.StartConversation(self, name, attributes))
    }

    fun onCancel() {
        // Cancel sends the shared Defaults.Singleton.INSTANCE rather than a ConversationAction, so
        // it carries no contact data.
        emitEvent(Defaults.Singleton.INSTANCE)
    }
}
