/*
 * Exposes a UI state that starts as Loading and is set once, by a launched lookup, to Hidden or to
 * Ready with a URL and a JSON-wrapped device token. A second coroutine collects the contact flow
 * and rewrites only the token of a Ready state, so emissions seen while the state is Loading or
 * Hidden change nothing. Both coroutines start from init in viewModelScope.
 */
package app.devicetoken

import androidx.lifecycle.viewModelScope
import app.auth2.AuthTokenRepository
import app.conversation3.ConversationItem
import app.converse.ConverseUrlBuilder
import app.converse.SessionStore
import app.devicetoken.state.UiState
import app.viewmodel.EventViewModel
import contact.repository.ContactRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeviceTokenViewModel(
    degradedExperienceView: ConversationItem,
    private val urlProvider: ConverseUrlBuilder,
    private val authRepository: AuthTokenRepository,
    private val contactRepository: ContactRepository,
    private val webViewFeatureProvider: SessionStore
) : EventViewModel() {
    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state.asStateFlow()

    init {
        refreshDeviceToken(degradedExperienceView)
        observeContactToken()
    }

    // Wraps the token into the JSON message handed to the web view.
    private fun buildPayload(token: String?): String? {
        // A null token gives a null payload; "abc" becomes a JSON object with type deviceToken and
        // payload abc.
        return token?.let {
            JSONObject(
                mapOf(
                    "type" to "deviceToken",
                    "payload" to it
                )
            ).toString()
        }
    }

    private fun observeContactToken() {
        viewModelScope.launch {
            contactRepository.contactFlow.collectLatest { contactToken ->
                _state.update { currentState ->
                    if (currentState is UiState.Ready) {
                        // A null contact token clears the token in the Ready state but keeps its
                        // URL.
                        currentState.copy(deviceToken = buildPayload(contactToken?.value))
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    private fun refreshDeviceToken(hiddenItem: ConversationItem) {
        viewModelScope.launch {
            // The whole lookup runs inside update, so it is repeated if the state changed meanwhile.
            _state.update {
                // Either failed check returns Hidden before any URL is built or stored token read.
                if (!areWebFeaturesEnabled()) {
                    return@update UiState.Hidden
                }

                val refreshToken = authRepository.getRefreshToken()
                if (refreshToken == null) {
                    return@update UiState.Hidden
                }

                val fullUrl = urlProvider.buildUrl(hiddenItem)
                val token = contactRepository.getStoredDeviceToken()

                // A missing stored token or a null inner token gives a null payload, yet the state
                // is still Ready.
                UiState.Ready(url = fullUrl, deviceToken = buildPayload(token?.token?.value))
            }
        }
    }
    private fun areWebFeaturesEnabled(): Boolean {
        // All four must hold; && stops at the first false one, so later checks are not called.
        return webViewFeatureProvider.isAvailable() && webViewFeatureProvider.isEnabled() &&
                webViewFeatureProvider.isSupported() && webViewFeatureProvider.isReady()
    }
}
