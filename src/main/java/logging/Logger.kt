/*
 * Logging contract for the SDK: an environment and a default tag can be set, then messages go out
 * at error, debug, warning and plain levels.
 */
package logging

import app.config2.BuildEnvironment

/**
 * Local logging for the SDK; [app.logging.TimberLogger] writes through Timber.
 */
interface Logger {
    fun setEnvironment(environment: BuildEnvironment)

    fun setTag(tag: String?)

    fun logError(message: String, throwable: Throwable? = null, tag: String? = null)

    fun logDebug(message: String, tag: String? = null)

    /**
     * debug and v both forward to logDebug with a null tag.
     */
    fun debug(message: String) = logDebug(message)

    fun v(message: String) = logDebug(message)

    fun w(message: String, tag: String? = null)

    fun log(message: String)

    fun info(message: String)

    fun error(message: String)
}
