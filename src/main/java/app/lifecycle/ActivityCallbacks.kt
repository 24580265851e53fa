/*
 * Adapts Application.ActivityLifecycleCallbacks to three lambdas given at construction, forwarding
 * pre-create, resume and pause events with their activity, while every other lifecycle event is
 * ignored.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCallbacks(
  private val onActivityPreCreatedCallback: (Activity) -> Unit,
  private val onActivityResumedCallback: (Activity) -> Unit,
  private val onActivityPausedCallback: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityDestroyed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {
    this.onActivityPausedCallback(activity)
  }

  /**
   * The platform calls onActivityPreCreated before the activity's onCreate and only on API 29 and
   * above, so this callback never fires on older devices.
   */
  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    super.onActivityPreCreated(activity, savedInstanceState)
    this.onActivityPreCreatedCallback(activity)
  }

  override fun onActivityResumed(activity: Activity) {
    this.onActivityResumedCallback(activity)
  }

  override fun onActivitySaveInstanceState(
    activity: Activity,
    outState: Bundle
  ): Unit {
  }

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}
}
