/*
 * Adapts Timber to the Logger interface. setEnvironment plants a SupportLogTree for local and
 * development builds and a SilentLogTree for production. Timber drops messages logged before any
 * tree is planted, and each further call plants one more tree. Every log method goes through
 * resolveLogger to apply a tag.
 */
package app.logging

import app.logging2.SilentLogTree
import app.logging2.SupportLogTree
import app.config2.BuildEnvironment as Environment
import logging.Logger
import timber.log.Timber

class TimberLogger : Logger {
    /**
     * Fallback tag for calls that pass none; null leaves messages untagged.
     */
    private var loggerTag: String? = null

    override fun setEnvironment(environment: Environment) {
        when (environment) {
            Environment.LOCAL,
            Environment.DEVELOPMENT -> {
                Timber.plant(SupportLogTree())
            }

            Environment.PRODUCTION -> {
                Timber.plant(SilentLogTree())
            }
        }
    }

    override fun setTag(tag: String?) {
        loggerTag = tag
    }

    // Uses the given tag, else the stored tag, else the untagged logger.
    private fun resolveLogger(
        forest: Timber.Forest,
        tag: String?,
    ): Timber.Tree {
        var tree: Timber.Tree = forest
        if (tag != null) {
            tree = forest.tag(tag)
        } else {
            // A local val is needed because a mutable property can't be smart-cast to non-null.
            val savedTag = loggerTag
            if (savedTag != null) {
                tree = forest.tag(savedTag)
            }
        }
        return tree
    }

    override fun logError(
        message: String,
        throwable: Throwable?,
        tag: String?,
    ) = resolveLogger(Timber.Forest, tag).e(throwable, message)

    override fun logDebug(
        message: String,
        tag: String?,
    ) = resolveLogger(Timber.Forest, tag).d(message)

    override fun w(
        message: String,
        tag: String?,
    ) = resolveLogger(Timber.Forest, tag).w(message)

    /**
     * These three take no tag, so only the value set by setTag applies.
     */
    override fun log(message: String) = resolveLogger(Timber.Forest, null).d(message)

    override fun info(message: String) = resolveLogger(Timber.Forest, null).i(message)

    override fun error(message: String) = resolveLogger(Timber.Forest, null).e(message)
}
