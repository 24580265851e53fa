/*
 * Builds and posts a chat notification from work input. doWork reads the title, body, conversation
 * id and type, sendNotification loads the stored contact and branches on the type, and each branch
 * builds an Intent that NotificationChannelHelper shows. Support chats open an activity chosen by
 * the runtime rollout mode, while peer-to-peer chats first fetch a conversation grant through a
 * callback. Because that callback can run later, the work can report success before the
 * peer-to-peer notification is posted, or even when none is posted.
 */
package com.jaltanor.converse.managers

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationType
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import com.jaltanor.converse.feature.conversaton.core.p2p.ui.PeerToPeerActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import com.jaltanor.converse.feature.degraded.ui.DegradedExperienceActivity
import app.config.AppInfoProvider
import app.config.ChatRolloutMode
import contact.repository.ContactRepository
import app.conversation.ConversationActivityParams
import app.conversation3.ConversationItem
import app.conversation.di.ConversationModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.ErrorReporter
import notification2.NotificationChannelHelper
import org.koin.core.component.inject
import p2p.PeerToPeerActivityParams
import app.type.appType

internal class ShowPushNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), ConversationModule {

    private val notificationChannelHelper: NotificationChannelHelper by inject()

    private val peerToPeerManager: PeerToPeerManager by inject()

    private val contactRepository: ContactRepository by inject()

    private val appInfoProvider: AppInfoProvider by inject()

    private fun buildConversationIntent(
        context: Context,
        conversationId: String?,
        self: ContactEntity,
    ): Intent {
        // Each rollout mode branch returns its own Intent, so the activity that opens depends only
        // on this mode and the id.
        val runtimeMode = appInfoProvider.getRuntimeMode()
        when (runtimeMode) {
            ChatRolloutMode.NATIVE -> {
                val activityParams = ConversationActivityParams(
                    conversationId = conversationId,
                    self = self
                )
                return ConversationActivity.createIntent(context, activityParams)
            }

            ChatRolloutMode.DEGRADED -> {
                // A null id opens a draft, while an id such as "c1" becomes Conversation("c1").
                val item = when (conversationId) {
                    null -> ConversationItem.Draft()
                    else -> ConversationItem.Conversation(conversationId)
                }

                return DegradedExperienceActivity.createIntent(context, item)
            }
        }
    }

    private suspend fun sendNotification(
        context: Context,
        conversationType: ConversationType?,
        conversationId: String?,
        title: String,
        body: String,
    ): kotlin.Result<Unit> {
        // Exceptions thrown here, including the missing-contact and unknown-type cases, become a
        // failed Result instead of escaping doWork.
        return runCatching {
            val contact = contactRepository.getStoredContact()
                ?: throw IllegalStateException("Trying to show chat without a contact")

            when (conversationType) {
                ConversationType.PEER2PEER -> {
                    showPeerToPeerNotification(context, conversationId, title, body, contact)
                }

                ConversationType.SUPPORT -> {
                    showConversationNotification(context,
                        conversationId,
                        title,
                        body,
                        contact

                    )
                }

                null -> throw IllegalStateException("Trying to show chat with unknown conversation type")
            }
        }
    }

    private fun showConversationNotification(
        context: Context,
        conversationId: String?,
        title: String,
        body: String,
        self: ContactEntity,
    ) {
        val intent = buildConversationIntent(context, conversationId, self)
        notificationChannelHelper.showNotification(context, title, body, intent)
    }


    // region Peer-to-Peer Support

    private fun showPeerToPeerNotification(
        context: Context,
        conversationId: String?,
        title: String,
        body: String,
        self: ContactEntity,
    ) {
        // Without an id no grant can be fetched, so nothing is shown, yet sendNotification still
        // succeeds.
        if (conversationId == null) return
        // The lambda runs when the fetch completes, which may be after doWork has already
        // returned.
        peerToPeerManager.fetchGrantForConversation(conversationId) { result ->
            result.onSuccess {
                // A null grant pair, or a token without an app type, ends the callback silently,
                // with no notification and no error report.
                val (partnerGrantToken, jwt) = it ?: return@onSuccess
                val peerType = jwt.appType ?: return@fetchGrantForConversation
                val activityParams = PeerToPeerActivityParams(
                    conversationGrant = partnerGrantToken,
                    peer = jwt,
                    self = self,
                    peerType = peerType,
                )
                val intent = PeerToPeerActivity.createIntent(context, activityParams)
                notificationChannelHelper.showNotification(context, title, body, intent)
            }.onFailure { error -> ErrorReporter.e(error) }
        }
    }

    // endregion

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // The application context is passed to both the intent builders and the notification
            // helper.
            val context = applicationContext

            // An absent type parameter leaves this null, which sendNotification turns into a
            // failure after the contact lookup.
            val conversationType = inputData
                .getString(PARAM_CONVERSATION_TYPE)
                ?.let(ConversationType.Companion::fromValue)

            val conversationId = inputData.getString(PARAM_CONVERSATION_ID)
            // A missing title or body fails the work before any repository or manager is touched.
            val title = inputData.getString(PARAM_TITLE)
                ?: return@withContext Result.failure()
            val body = inputData.getString(PARAM_BODY)
                ?: return@withContext Result.failure()

            // Failures here end as Result.failure without a retry and, unlike fetch errors on the
            // peer-to-peer path, are not sent to ErrorReporter.
            sendNotification(context, conversationType, conversationId, title, body)
                .fold(onSuccess = {
                    Result.success()
                }, onFailure = {
                    Result.failure()
                })
        }
    }

    companion object {
        /**
         * Input Data is read under these keys.
         */
        private const val PARAM_CONVERSATION_ID = "CONVERSATION_ID"
        private const val PARAM_CONVERSATION_TYPE = "CONVERSATION_TYPE"
        private const val PARAM_TITLE = "TITLE"
        private const val PARAM_BODY = "BODY"
    }
}
