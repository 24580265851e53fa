package app.error

import timber.log.Timber

/**
 * The SDK's one error reporter: errors and messages go to the log tree set by the host setup.
 */
object ErrorReporter {

    private var tree: Timber.Tree? = null

    val instance: ErrorReporter get() = this

    fun setLogTree(tree: Timber.Tree) {
        this.tree?.let { Timber.uproot(it) }
        this.tree = tree
        Timber.plant(tree)
    }

    fun report(throwable: Throwable) = Timber.e(throwable)

    fun e(throwable: Throwable) = report(throwable)

    fun log(message: String) = Timber.i(message)

    fun forTag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun reportError(throwable: Throwable) = Timber.tag(tag).e(throwable)

        fun warn(format: String, vararg args: Any?) = Timber.tag(tag).w(format, *args)

        fun log(message: String) = Timber.tag(tag).i(message)
    }
}
