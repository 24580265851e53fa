/*
 * Shows an in-app notification over the resumed activity as a tagged view added to that activity's
 * content frame. One shared instance holds the attached activity and the pending payload.
 * Lifecycle calls attach and detach the activity, and showNotificationData replaces the payload
 * and shows it when an activity is attached. A payload with no activity to show on, or still held
 * at a pause, is shown again on the next resume. Adds and removals are both posted to the UI
 * thread, so they run in the order they were requested.
 */
package inappnotification

import app.push.PushPayload
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class InAppNotificationManager {

    /**
     * Receives the attached activity and the payload's conversation id and type when the user taps
     * the notification; by default it does nothing.
     */
    var notificationCallback: (
        Activity, String?, ConversationType?
    ) -> Unit = { _, _, _ -> }
    protected var activity: Activity? = null
    private var notification: PushPayload? = null

    private fun showNotification() {
        val currentActivity = activity ?: return
        val currentNotification = notification ?: return

        currentActivity.runOnUiThread {
            showNotificationOnUi(currentActivity, currentNotification, this)
        }
    }

    private fun clearNotification() {
        removeNotificationView()
        notification = null
    }

    /**
     * The payload is read for the callback before clearNotification nulls it, so reversing the
     * order would report nulls. With no attached activity nothing happens and the payload stays.
     */
    private fun dismissNotification() {
        val currentActivity = activity ?: return
        notificationCallback(
            currentActivity,
            notification?.conversationId,
            notification?.conversationType
        )
        clearNotification()
    }

    fun isShowing(): Boolean {
        return activity != null
    }

    fun onActivityResumed(activity: Activity, ignoreResumeActivities: List<String>) {
        // An ignored activity is never attached, and the pending payload is dropped rather than
        // kept for a later resume.
        if (ignoreResumeActivities.contains(activity::class.java.name)) {
            clearNotification()
            return
        }

        this.activity = activity
        if (notification != null) {
            showNotification()
        }
    }

    fun showNotificationData(data: PushPayload) {
        if (notification != null) {
            clearNotification()
        }
        notification = data
        showNotification()
    }

    fun onActivityPaused() {
        // The view is removed before activity is nulled, since removeNotificationView needs the
        // activity; the payload is kept for the next resume.
        removeNotificationView()
        activity = null
    }

    private fun removeNotificationView() {
        val currentActivity = activity ?: return
        val contentView = currentActivity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The view is looked up on the UI thread too, after any addView posted before it has run.
        currentActivity.runOnUiThread {
            val notificationView = contentView.findViewWithTag<View>(IN_APP_NOTIFICATION_TAG)
            removeViewOnUi(contentView, notificationView)
        }
    }

    companion object {
        private const val IN_APP_NOTIFICATION_TAG = "converse_in_app_notification"

        @Volatile
        private var instance: InAppNotificationManager? = null
        private val lock = ReentrantLock()

        fun getInstance(): InAppNotificationManager {
            // Fast path without locking; the volatile field makes an instance created under the
            // lock visible here.
            instance?.let { return it }

            lock.withLock {
                if (instance == null) {
                    instance = InAppNotificationManager()
                }
            }
            return instance!!
        }

        private fun showNotificationOnUi(
            activity: Activity,
            notification: PushPayload,
            manager: InAppNotificationManager,
        ) {
            val params = InAppNotificationParams(
                title = notification.title,
                body = notification.body,
                avatarUrl = notification.avatarUrl,
            )
            // Tap reports to notificationCallback; dismiss only clears the view and payload.
            val listener = object : InAppNotificationListener {
                override fun onDismiss() {
                    manager.clearNotification()
                }

                override fun onTap() {
                    manager.dismissNotification()
                }
            }

            val notificationView = InAppNotificationViewFactory.createView(
                context = activity,
                params = params,
                listener = listener,
            ).apply {
                // The tag lets removeNotificationView find this view later without holding a
                // reference to it.
                tag = IN_APP_NOTIFICATION_TAG
            }

            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            contentView.addView(notificationView)
        }

        private fun removeViewOnUi(
            contentView: ViewGroup,
            notificationView: View?,
        ) {
            contentView.removeView(notificationView)
        }
    }
}
