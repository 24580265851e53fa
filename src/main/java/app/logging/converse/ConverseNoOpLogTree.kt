/*
 * Suits a build where a Timber tree is planted but all output is unwanted.
 */
package app.logging.converse

import timber.log.Timber

public class ConverseNoOpLogTree() : Timber.Tree() {
    override fun log(level: Int, tag: String?, message: String, throwable: Throwable?) {
        // Discards every log.
    }
}
