package app.util

/** Hands each support-layer event to every listener added. */
interface RalveLioEventBus {
    fun addListener(eventListener: RalveLioEventListener)

    fun dispatch(event: RalveLioEvent)
}
