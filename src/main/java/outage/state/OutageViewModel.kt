/*
 * Loads the outage state for a screen and exposes it as a state flow plus a stream of one-shot
 * events. checkOutageStatus resets the state to Loading and queries the repository. If the result
 * is Availability.ENABLED it sends ShowOutage on the event channel; otherwise it stores the
 * mapper's UI model. On failure only the caller's callback runs. requestRefresh pushes a Refresh
 * event through the same channel, which collectors read through getEventFlow, while getState feeds
 * rendering.
 */
package outage.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.outage.Availability
import app.theme.DataState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import outage.OutageStateRepository
import outage.state.ui.ChatAccessUiModel
import outage.state.ui.OutageUiEvent
import support.chataccess.ChatAccessStateMapper

class OutageViewModel(
    private val outageStateRepository: OutageStateRepository,
    private val outageStateConverter: ChatAccessStateMapper
) : ViewModel() {

    /**
     * Starts as Loading so collectors get a value before the first fetch completes.
     */
    private val state = MutableStateFlow(
        ChatAccessUiModel(
            value = DataState.Loading
        )
    )

    private val events = Channel<OutageUiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, and events sent while nobody collects
     * wait in the buffer.
     */
    private val eventFlow = events.receiveAsFlow()

    private fun Channel<OutageUiEvent>.emitEvent(event: OutageUiEvent) {
        viewModelScope.launch {
            send(event)
        }
    }

    fun getState(): StateFlow<ChatAccessUiModel> {
        return state
    }

    fun checkOutageStatus(onFailure: () -> Unit) {
        viewModelScope.launch {
            state.update {
                ChatAccessUiModel(value = DataState.Loading)
            }

            outageStateRepository.fetchOutageState()
                .onSuccess { availability ->
                    if (availability == Availability.ENABLED) {
                        events.send(OutageUiEvent.ShowOutage)
                    } else {
                        state.update {
                            outageStateConverter.map(DataState.Success(availability))
                        }
                    }
                }
                .onFailure {
                    onFailure()
                }
        }
    }

    fun requestRefresh() {
        events.emitEvent(OutageUiEvent.Refresh)
    }

    fun getEventFlow(): Flow<OutageUiEvent> {
        return eventFlow
    }
}
