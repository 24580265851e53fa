package app.logging4

import timber.log.Timber

/**
 * Writes [EventLogger]'s events to the device log when the device takes them locally.
 */
class LocalLogger {
    fun info(tag: String, message: String, data: Map<String, Any?>) = Timber.tag(tag).i("%s %s", message, data)

    fun error(tag: String, message: String, data: Map<String, Any?>, throwable: Throwable?) =
        Timber.tag(tag).e(throwable, "%s %s", message, data)
}
