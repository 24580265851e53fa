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
}
