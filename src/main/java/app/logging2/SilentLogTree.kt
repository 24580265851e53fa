/*
 * A Timber tree whose log method does nothing, so every message is dropped.
 */
package app.logging2

import timber.log.Timber

class SilentLogTree : Timber.Tree() {
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
