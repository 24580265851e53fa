package app.support.queue

import com.lanmevia.ralvelio.support.ui.RalveLioActivity.Route
import kotlin.collections.ArrayDeque

class ArgsQueue {

    private val queue = ArrayDeque<Route>()

    /**
     * Removes in insertion order; gives null when the queue is empty.
     */
    fun take() = queue.removeFirstOrNull()

    fun add(args: Route) {
        queue.addLast(args)
    }

    companion object
}
