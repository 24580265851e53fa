/*
 * Base view model for one-off events. emitEvent sends into a buffered channel, and eventFlow reads
 * it through receiveAsFlow, so each event reaches only one collector.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class EventViewModel : ViewModel() {
    // One-off events, buffered until a collector receives them
    private val events = Channel<Defaults>(Channel.BUFFERED)
    val eventFlow: Flow<Defaults> = events.receiveAsFlow()
    protected fun emitEvent(event: Defaults) {
        // send can suspend when the buffer is full, so it runs in a coroutine. Nothing is sent
        // once viewModelScope is cancelled.
        viewModelScope.launch {
            events.send(event)
        }
    }
}
