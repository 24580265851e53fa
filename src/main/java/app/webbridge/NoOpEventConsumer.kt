/*
 * Event consumer that ignores every event it is given.
 */
package app.webbridge

internal class NoOpEventConsumer : EventConsumer {
    override fun accept(event: Any) {
        // Does nothing
    }
}
