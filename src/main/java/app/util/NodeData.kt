package app.util

/**
 * Where the user is in the support layer's page tree: the first counter is the current page's
 * depth, the second the number of steps taken in the session.
 */
interface NodeData {
    fun getFirst(): Int
    fun getSecond(): Int
    fun addFirst(amount: Int)
    fun subtractFirst(amount: Int)
    fun addSecond(amount: Int)
    fun subtractSecond(amount: Int)
    fun resetFirst()
    fun resetSecond()

    val nodeDepth: Int get() = getFirst()

    val nodeStepCount: Int get() = getSecond()

    /** One level deeper, when the user moves on to a next page. */
    fun forward() = addFirst(1)

    /** One level up, when the user goes back. */
    fun back() = subtractFirst(1)

    /** Counts one more step, after a page view has been reported. */
    fun advance() = addSecond(1)

    /** A new help-pages flow starts from the top with no steps taken. */
    fun start() {
        resetFirst()
        resetSecond()
    }

    /** The start page is open: it stands one level down. */
    fun onOpened() = forward()

    /** After a rating the counting starts over. */
    fun reset() = start()

    // The counters count pages and steps only: leaving the screen, coming back to it or opening
    // the rating screen changes neither.
    fun pause() = Unit

    fun resume() = Unit

    fun onCsatLaunched() = Unit
}
