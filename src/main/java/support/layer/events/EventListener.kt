package support.layer.events

/** Receives the support layer's events. */
interface EventListener {
    fun onEvent(event: Map<Any, Any>)

    fun formatId(id: Long): String?
}
