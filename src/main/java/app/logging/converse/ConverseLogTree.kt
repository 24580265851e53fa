/*
 * A Timber debug tree that prefixes every tag with "Converse-".
 */
package app.logging.converse

import timber.log.Timber

public class ConverseLogTree : Timber.DebugTree() {
    private companion object {}

    /**
     * A null tag still gets a tag, the string "Converse-null".
     */
    override fun log(level: Int, tag: String?, message: String, throwable: Throwable?) {
        // Print tag with the "Converse-" prefix.
        super.log(level, "Converse-$tag", message, throwable)
    }
}
