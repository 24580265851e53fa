/*
 * A fun interface, so a lambda can be added as a bus listener.
 */
package app.util

fun interface RalveLioEventListener {
    fun onEvent(event: RalveLioEvent)
}
