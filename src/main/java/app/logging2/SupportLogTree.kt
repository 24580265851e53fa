/*
 * A Timber debug tree that logs each message under its own tag.
 */
package app.logging2

import timber.log.Timber

class SupportLogTree : Timber.DebugTree() {

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    // When no tag is given, it uses the fixed support-layer tag.
    val tagOrDefaultTag = tag ?: SUPPORT_LAYER_TAG
    super.log(priority, tagOrDefaultTag, message, t)
  }

  private companion object {
    private const val SUPPORT_LAYER_TAG = "Support Layer"
  }
}
