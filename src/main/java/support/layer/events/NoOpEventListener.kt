/*
 * Event listener that ignores every event and formats no id, always returning null.
 */
package support.layer.events

/**
 * No-op implementation of [EventListener]
 */
public class NoOpEventListener : EventListener {
    override fun onEvent(event: Map<Any, Any>) {
    }

    override fun formatId(id: Long): String? {
        return null
    }
}
