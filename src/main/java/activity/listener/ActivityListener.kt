package activity.listener

import androidx.appcompat.app.AppCompatActivity

/** Told when an activity is there to work with. */
fun interface ActivityListener {
    fun onActivityAvailable(activity: AppCompatActivity)
}

/** Keeps the listeners that want to hear of the current activity. */
interface ActivityListenerSource {
    fun addListener(listener: ActivityListener)

    fun removeListener(listener: ActivityListener)
}
