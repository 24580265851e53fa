/*
 * Holds listeners in a copy-on-write list and hands each one the latest activity on the UI thread,
 * whether it registers before or after setActivity; the activity is held only weakly.
 */
package activity.listener

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ActivityListenerRegistry : ActivityListenerSource {
    private val listeners = CopyOnWriteArrayList<ActivityListener>()
    private var activityRef = WeakReference<AppCompatActivity>(null)

    override fun removeListener(listener: ActivityListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: ActivityListener) {
        listeners.add(listener)
        // Null before setActivity or once the activity is collected; the listener then waits for
        // the next setActivity.
        activityRef.get()?.let { activity ->
            activity.runOnUiThread { listener.onActivityAvailable(activity) }
        }
    }

    fun setActivity(activity: AppCompatActivity) {
        activityRef = WeakReference(activity)
        activity.runOnUiThread {
            listeners.forEach { it.onActivityAvailable(activity) }
        }
    }

}
