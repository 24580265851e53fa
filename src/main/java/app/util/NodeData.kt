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

    /** Counts one more step, after a page view has been reported. */
    fun advance() = addSecond(1)
}
