/*
 * Turns incoming push data maps into a payload and chooses how to surface it. A push whose data
 * carries a push id is acknowledged through a network-constrained background work request, whether
 * or not anything is displayed. It then emits a dismiss event to the chat bubble, shows an in-app
 * toast, or queues work that shows a system notification. The lifecycle callbacks store the
 * resumed activity in shared state, and nothing is displayed while that activity's class is in the
 * suppressed list, so they must be forwarded for suppression to work.
 */
package app.chat.launcher

import android.app.Activity
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.chatbubble.sync.ChatBubbleController
import app.config.AppInfoProvider
import app.config.ConfigKeys
import app.logging4.EventLogger
import app.push.PushEventType
import app.push.PushPayload
import com.jaltanor.converse.feature.conversation.dialog.ui.ConversationDialogActivity
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubActivity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import com.jaltanor.converse.feature.conversaton.core.p2p.ui.PeerToPeerActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.converse.feature.degraded.ui.DegradedExperienceActivity
import com.jaltanor.converse.feature.error.ui.ErrorActivity
import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity
import com.jaltanor.converse.feature.reporting.ui.ConversationReportingActivity
import com.jaltanor.converse.feature.welcome.ui.WelcomeActivity
import com.jaltanor.converse.managers.PushAcknowledgeWorker
import com.jaltanor.converse.managers.ShowPushNotificationWorker
import inappnotification.InAppNotificationManager
import notification2.NotificationChannelHelper
import org.json.JSONObject

class PushNotificationHandler(
    private val pushNotificationManager: NotificationChannelHelper,
    private val inAppNotificationManager: InAppNotificationManager,
    private val chatBubbleManager: ChatBubbleController,
    private val configProvider: AppInfoProvider,
    private val logger: EventLogger
) {

    /**
     * Set in onActivityResumed and cleared in onActivityPaused; null means no resumed activity,
     * which handlePush treats as not suppressed.
     */
    private var currentActivity: Activity? = null

    /**
     * Matched by exact fully qualified class name, so subclasses of these activities are not
     * covered; the same list is also passed to the bubble and in-app managers on resume.
     */
    private val suppressedActivities = listOf(
        ConversationActivity::class.java.name,
        ConversationDialogActivity::class.java.name,
        ConversationHubActivity::class.java.name,
        ConversationReportingActivity::class.java.name,
        DegradedExperienceActivity::class.java.name,
        ImageListActivity::class.java.name,
        ImagePreviewActivity::class.java.name,
        PeerToPeerActivity::class.java.name,
        WelcomeActivity::class.java.name,
        ErrorActivity::class.java.name
    )

    /**
     * The CONNECTED constraint makes WorkManager hold the acknowledgement until a network is
     * available, so an offline device still acknowledges later.
     */
    private fun enqueueAcknowledge(context: Context, pushId: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<PushAcknowledgeWorker>()
            .setConstraints(constraints)
            .setInputData(workDataOf("PUSH_ID" to pushId))
            .build()

        WorkManager
            .getInstance(context)
            .enqueue(request)
    }

    private fun parsePushData(map: Map<String, String>): PushPayload? {
        // A missing key returns null and handlePush drops the push; text that is not valid JSON
        // makes the JSONObject constructor throw instead.
        val jsonString = map["converseNotification"] ?: return null
        val jsonObject = JSONObject(jsonString)
        // title and body are read with get and a cast, so each must be present as a string or
        // parsing throws; the other fields become null when absent, and pushId comes from the
        // outer map rather than the JSON.
        return PushPayload(
            title = jsonObject.get("title") as String,
            body = jsonObject.get("body") as String,
            avatarUrl = if (jsonObject.has("avatarUrl")) jsonObject.get("avatarUrl") as String else null,
            conversationId = if (jsonObject.has("conversationId")) jsonObject.get("conversationId") as String else null,
            conversationType = if (jsonObject.has("conversationType")) {
                ConversationType.fromValue(jsonObject.get("conversationType") as String)
            } else {
                null
            },
            eventType = if (jsonObject.has("eventType")) {
                PushEventType.fromValue(jsonObject.get("eventType") as String)
            } else {
                null
            },
            pushId = map["pushId"],
        )
    }

    private fun logToastEvent(payload: PushPayload) {
        // Null when the payload has no conversation type, in which case the logged "type" entry is
        // null too.
        val type = (payload.conversationType)?.value
        logger.info(
            message = "push_notification_toast",
            data = mapOf(
                "conversationId" to payload.conversationId,
                "type" to type
            )
        )
    }

    private fun isSuppressedActivity(activity: Activity?): Boolean {
        // A null activity gives a null name, so the result is false.
        val name = activity?.javaClass?.name
        return name != null && suppressedActivities.contains(name)
    }

    private fun enqueueNotificationWork(context: Context, payload: PushPayload) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<ShowPushNotificationWorker>()
            .setConstraints(constraints)
            .setInputData(
                workDataOf(
                    "CONVERSATION_ID" to payload.conversationId,
                    "CONVERSATION_TYPE" to (payload.conversationType)?.value,
                    "TITLE" to payload.title,
                    "BODY" to payload.body
                )
            )
            .build()

        WorkManager
            .getInstance(context)
            .enqueue(request)
    }

    fun handlePush(context: Context, dataMap: Map<String, String>) {
        val payload = parsePushData(dataMap) ?: return

        // Runs before the suppression check, so a push arriving on a suppressed screen is still
        // acknowledged.
        payload.pushId?.let { enqueueAcknowledge(context, it) }

        if (isSuppressedActivity(currentActivity)) {
            return
        }

        // Rating pushes skip the bubble branch and always end up as a toast or a system
        // notification.
        val isRating = payload.eventType == PushEventType.CONVERSATION_RATING_ENABLED

        // Example: feature enabled, bubble attached, ordinary message push, so only the dismiss
        // event is emitted and no toast or notification work follows.
        if (configProvider.isFeatureEnabled(ConfigKeys.ChatBubble) &&
            chatBubbleManager.hasAttachedActivity() &&
            !isRating
        ) {
            chatBubbleManager.emitDismissEvent()
        } else if (inAppNotificationManager.isShowing()) {
            inAppNotificationManager.showNotificationData(payload)
            logToastEvent(payload)
        } else {
            enqueueNotificationWork(context, payload)
        }
    }

    fun ensureNotificationChannel(context: Context) {
        pushNotificationManager.ensureChannel(context)
    }

    /**
     * Checks only for the key that parsePushData reads, so callers can filter other pushes before
     * calling handlePush.
     */
    fun isConversePush(data: Map<String, String>): Boolean {
        return data.containsKey("converseNotification")
    }

    fun onBackground() {
        chatBubbleManager.onEnterBackground()
    }

    fun onForeground() {
        chatBubbleManager.reset()
    }

    fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        chatBubbleManager.onActivityResumed(activity, suppressedActivities)
        inAppNotificationManager.onActivityResumed(
            activity = activity,
            ignoreResumeActivities = suppressedActivities
        )
    }

    fun onActivityPaused(activity: Activity) {
        // Cleared here, so a push that arrives between a pause and the next resume is not
        // suppressed.
        currentActivity = null
        chatBubbleManager.onActivityDetached(activity)
        inAppNotificationManager.onActivityPaused()
    }

}
