/*
 * Gives Java callers a static entry point that applies FullScreenTheme to an activity with a
 * window color.
 */
package ui.dialog

import android.app.Activity

object ActivityHelper {
    @JvmStatic
    fun applyToActivity(activity: Activity, windowColor: Int) {
        FullScreenTheme.apply(activity, windowColor)
    }
}
