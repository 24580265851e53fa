/*
 * Creates a high-importance notification channel and posts notifications to it. ensureChannel
 * builds the channel from string resources, registers it with the system NotificationManager and
 * keeps the manager and the channel id in lateinit fields. showNotification reads those fields to
 * build and post a notification whose tap opens the caller's Intent, so ensureChannel has to run
 * on the same instance before any showNotification call.
 */
package notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.config.AppInfo

class NotificationChannelHelper(
    private val config: AppInfo
) {
    /**
     * Both fields are assigned only in createChannel; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager
    private lateinit var channelId: String

    fun ensureChannel(context: Context) {
        createChannel(context)
    }

    private fun createChannel(
        context: Context
    ) {
        val channel = NotificationChannel(
            context.getString(R.string.notification_channel_id),
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.apply {
            lightColor = Color.BLUE
            lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        }
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        channelId = channel.id
    }

    fun showNotification(
        context: Context,
        title: String,
        body: String,
        clickIntent: Intent
    ) {
        val intent = clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent, so its
        // extras are replaced by the newest intent's.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationSmallIcon = config.majorVersion ?: R.drawable.ic_ring_volume_unselected
        // A fixed id means each new notification replaces the one already shown instead of
        // stacking beside it.
        val notificationId = 1001

        val builder = NotificationCompat.Builder(context, channelId)
        builder.apply {
            setSmallIcon(notificationSmallIcon)
            setContentTitle(title)
            setContentText(body)
            // The collapsed view shows body on one line, and BigTextStyle shows the full text when
            // the notification is expanded.
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(body)
            )
            setAutoCancel(true)
            setSound(soundUri)
            setContentIntent(pendingIntent)
            config.minorVersion?.let { color ->
                setColor(color)
            }
        }

        notificationManager.notify(notificationId, builder.build())
    }

    private companion object
}
