/*
 * Routes requests to open chat screens according to configProvider.runtimeMode. In NATIVE mode
 * work is launched on ioDispatcher and runs through authenticator.runSafely, which loads the
 * stored self contact and builds screen parameters. It then switches to mainDispatcher to invoke
 * the caller's start lambda. DEGRADED mode hands a ConversationItem straight to the fallback
 * callback, and any other mode does nothing. The onError handler passed to runSafely reports the
 * error and calls startErrorActivity. showPeerToPeerChat skips the mode check and resolves its
 * grant on the caller's thread before launching.
 */
package app.chat.launcher

import app.auth2.ContactSessionManager
import app.auth2.runSafely
import app.config.AppInfoProvider
import app.config.ChatRolloutMode
import app.config.ConfigKeys
import app.conversation.ConversationActivityParams
import app.conversation.data.ConversationRepository
import app.conversation3.ConversationItem
import app.error.ErrorReporter
import app.inbox.ui.ContactChatRequest
import app.type.appType
import chat.events.ChatViewClickEvent
import events.EventDispatcher
import com.jaltanor.converse.core.session.data.Session
import com.jaltanor.converse.feature.conversaton.core.p2p.domain.PeerToPeerManager
import contact.repository.ContactRepository
import conversation4.ConversationDialogActivityParams as ConversationDialogParams
import converse.conversationhub.HubArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import p2p.PeerToPeerActivityParams

/**
 * Utility class to handle Chat launching, which includes chat rollout verification,
 * authentication and generation of necessary data for Activity launching
 */
class ChatLauncher(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val contactRepository: ContactRepository,
    private val peerToPeerManager: PeerToPeerManager,
    private val authenticator: ContactSessionManager,
    private val eventEmitter: EventDispatcher,
    private val conversationRepository: ConversationRepository,
    private val configProvider: AppInfoProvider
) {

    /**
     * Open chat screen optionally showing the provided ticket.
     *
     *  * If called on a compatible runtime, proceed to open Chat.
     */
    fun openChat(
        chatId: String?,
        startActivity: (ConversationActivityParams) -> Unit,
        startDegradedExperienceActivity: (ConversationItem) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // The mode is read on every call. Any mode other than NATIVE or DEGRADED falls into the
        // else branch, so none of the three callbacks runs and the caller gets no signal.
        when (configProvider.runtimeMode) {
            ChatRolloutMode.NATIVE -> {
                // Returns as soon as the coroutine is launched, so startActivity or
                // startErrorActivity runs later, after openChat has already returned.
                launchChat(chatId, startActivity, startErrorActivity)
            }

            ChatRolloutMode.DEGRADED -> {
                // A null chatId becomes an empty Draft and a non-null one becomes
                // Conversation(chatId). For example, "abc" gives Conversation("abc").
                startDegradedExperienceActivity(
                    if (chatId == null) ConversationItem.Draft() else ConversationItem.Conversation(chatId)
                )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Shared NATIVE path for openChat: authenticate, load the self contact, emit the click event,
     * then start the screen on the main dispatcher.
     */
    private fun launchChat(
        chatId: String?,
        startActivity: (ConversationActivityParams) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // A fresh scope on ioDispatcher is created per call and the returned Job is discarded, so
        // the repository read and session handling run off the caller's thread.
        CoroutineScope(ioDispatcher).launch {

            // The onError lambda reports the error, starts the error screen and returns
            // Result.failure(error) as runSafely's result. The same handler is repeated in every
            // launch method below.
            authenticator.runSafely(
                onError = { error ->
                    ErrorReporter.report(error)
                    startErrorActivity()
                    Result.failure(error)
                }
            ) { session: Session ->
                val selfContact = contactRepository.getStoredContact()
                    ?: error("Trying to show chat without a contact")
                // Dispatched only after the contact lookup succeeds, because error() throws before
                // this line when no contact is stored.
                eventEmitter.dispatch(
                    event = ChatViewClickEvent()
                )
                // chatId is passed through unchanged, including null, alongside the stored
                // contact.
                val activityParams = ConversationActivityParams(
                    conversationId = chatId,
                    self = selfContact
                )

                // Only the start callback runs on mainDispatcher; everything earlier in the block
                // ran on ioDispatcher.
                withContext(mainDispatcher) {
                    startActivity(activityParams)
                }
            }
        }
    }

    /**
     * Open chat to talk with support, from an inbox Ui.
     *
     *  * If called on a compatible runtime, proceeds to open Chat.
     */
    private fun launchContactChat(
        startActivity: (ContactChatRequest) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // Same sequence as launchChat, but the request carries only the self contact and no
        // conversation id.
        CoroutineScope(ioDispatcher).launch {

            authenticator.runSafely(
                onError = { error ->
                    ErrorReporter.report(error)
                    startErrorActivity()
                    Result.failure(error)
                }
            ) { session: Session ->
                val selfContact = contactRepository.getStoredContact()
                    ?: error("Trying to show chat without a contact")
                eventEmitter.dispatch(
                    event = ChatViewClickEvent()
                )

                // The request needs nothing besides the stored contact.
                val activityParams = ContactChatRequest(selfContact)
                withContext(mainDispatcher) {
                    startActivity(activityParams)
                }
            }
        }
    }

    /**
     * Open chat to talk with support, as an inbox UI.
     *
     *  * If called on a compatible runtime, proceeds to open Chat.
     */
    fun openChatDialog(
        startActivity: (ContactChatRequest) -> Unit,
        startDegradedExperienceActivity: (ConversationItem) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // Follows the same three-way mode split as openChat, but the NATIVE path goes through
        // launchContactChat.
        when (configProvider.runtimeMode) {
            ChatRolloutMode.NATIVE -> {
                launchContactChat(startActivity, startErrorActivity)
            }

            ChatRolloutMode.DEGRADED -> {
                // The degraded fallback shows the conversation list rather than a specific chat.
                startDegradedExperienceActivity(ConversationItem.ConversationList)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Open chat to list the current conversations, as a list UI.
     *
     *  * If called on a compatible runtime, proceeds to open Chat.
     */
    private fun launchSupportConversations(
        startActivity: (HubArgs) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // Same authenticated sequence as launchChat; only the error text for a missing contact and
        // the argument type differ.
        CoroutineScope(ioDispatcher).launch {

            authenticator.runSafely(
                onError = { error ->
                    ErrorReporter.report(error)
                    startErrorActivity()
                    Result.failure(error)
                }
            ) { session: Session ->
                val selfContact = contactRepository.getStoredContact()
                    ?: error("Trying to show support conversations without a contact")
                eventEmitter.dispatch(
                    event = ChatViewClickEvent()
                )

                // HubArgs is built from the self contact alone.
                val activityParams = HubArgs(selfContact)
                withContext(mainDispatcher) {
                    startActivity(activityParams)
                }
            }
        }
    }

    /**
     * Open chat to list the current conversations, as a list UI.
     *
     *  * If called on a compatible runtime, proceeds to open Chat.
     */
    fun openSupportConversations(
        startActivity: (HubArgs) -> Unit,
        startDegradedExperienceActivity: (ConversationItem) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // Follows the same mode split as openChatDialog; both degraded branches pass
        // ConversationList.
        when (configProvider.runtimeMode) {
            ChatRolloutMode.NATIVE -> {
                launchSupportConversations(startActivity, startErrorActivity)
            }

            ChatRolloutMode.DEGRADED -> {
                // This is the same degraded item that openChatDialog uses.
                startDegradedExperienceActivity(ConversationItem.ConversationList)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Open chat with a user from the provided referenceId.
     *
     *  * If called on a compatible runtime, proceed to open Chat.
     */
    fun showPeerToPeerChat(
        referenceId: String,
        startActivity: (PeerToPeerActivityParams) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // Runs synchronously on the caller's thread. A null result throws IllegalStateException
        // from this call itself, before any coroutine starts, so startErrorActivity is not invoked
        // for this case.
        val result = peerToPeerManager.getGrantWithContact(referenceId)
            ?: error("Trying to call showChat(referenceId=$referenceId) without a grant. Did you forget to call setPeerToPeerParticipation(isParticipating = true)?")

        // The first element of the pair is the conversation grant and the second is the other
        // contact.
        val grant = result.first
        val otherContact = result.second
        // A contact whose appType resolves to null also throws here on the caller's thread. The
        // message includes the raw appId.
        val otherDeviceContactType = otherContact.appType
            ?: error("Trying to open a peer to peer conversation with an invalid appId: ${otherContact.appId}")

        // Unlike the other launchers, this path neither checks runtimeMode nor dispatches a
        // ChatViewClickEvent.
        CoroutineScope(ioDispatcher).launch {

            authenticator.runSafely(
                onError = { error ->
                    ErrorReporter.report(error)
                    startErrorActivity()
                    Result.failure(error)
                }
            ) { session: Session ->
                val selfContact = contactRepository.getStoredContact()
                    ?: error("Trying to show chat without a contact")
                // Combines the grant and peer resolved before launch with the self contact loaded
                // inside the authenticated block.
                val activityParams = PeerToPeerActivityParams(
                    conversationGrant = grant,
                    peer = otherContact,
                    self = selfContact,
                    peerType = otherDeviceContactType,
                )

                withContext(mainDispatcher) {
                    startActivity(activityParams)
                }
            }
        }
    }

    /**
     * Start a new ticket & chat
     */
    private fun launchConversation(
        initialMessage: String?,
        hostAppMetadata: Map<String, String>?,
        startConversationActivity: (ConversationActivityParams) -> Unit,
        startConversationDialogActivity: (ConversationDialogParams) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // NATIVE path for openConversation. It chooses between the dialog screen and the plain
        // conversation screen based on a feature flag and the open conversation count.
        CoroutineScope(ioDispatcher).launch {

            authenticator.runSafely(
                onError = { error ->
                    ErrorReporter.report(error)
                    startErrorActivity()
                    Result.failure(error)
                }
            ) { session: Session ->
                val contact = contactRepository.getStoredContact()
                    ?: error("Trying to start a chat without a contact")

                // A failed count falls back to 0. That skips the dialog branch below, and it makes
                // canStartConversation true whenever maximumActiveConversations is positive.
                val activeConversationCount = conversationRepository
                    .countOpenConversations()
                    .getOrElse { 0 }
                // Starting is allowed only while the open count is below
                // configProvider.maximumActiveConversations. For example, 2 open with a value of 3
                // gives true, and 3 open gives false.
                val canStartConversation =
                    activeConversationCount < configProvider.maximumActiveConversations

                // This flag only affects which screen is chosen; it does not gate the launch
                // itself.
                val hasSupportGroupEnabled =
                    configProvider.isFeatureEnabled(ConfigKeys.ChatRollout)

                // Dispatched before the branch, so it fires once whichever screen is opened.
                eventEmitter.dispatch(
                    event = ChatViewClickEvent()
                )

                // The dialog opens only when the flag is on and at least one conversation is open.
                // Flag on with 2 open and a maximum of 3 opens the dialog with
                // canStartConversation true. Flag on with 0 open, or flag off with any count, goes
                // to the plain screen, and canStartConversation is then unused.
                if (hasSupportGroupEnabled && activeConversationCount > 0) {
                    // hostAppMetadata is copied into a new HashMap, and a null map stays null.
                    val params = ConversationDialogParams(
                        self = contact,
                        canStartConversation = canStartConversation,
                        initialMessage = initialMessage,
                        hostAppMetadata = hostAppMetadata?.let { HashMap(it) }
                    )

                    withContext(mainDispatcher) {
                        startConversationDialogActivity(params)
                    }

                } else {
                    // A null conversationId with the initial message and copied metadata opens a
                    // new conversation rather than an existing one.
                    val activityParams = ConversationActivityParams(
                        conversationId = null,
                        initialMessage = initialMessage,
                        hostAppMetadata = hostAppMetadata?.let { HashMap(it) },
                        self = contact
                    )

                    withContext(mainDispatcher) {
                        startConversationActivity(activityParams)
                    }

                }
            }
        }
    }

    /**
     * Start a new ticket & chat
     *
     *  * If called on a compatible runtime, proceed to start chat.
     */
    fun openConversation(
        initialMessage: String?,
        hostAppMetadata: Map<String, String>?,
        startConversationActivity: (ConversationActivityParams) -> Unit,
        startConversationDialogActivity: (ConversationDialogParams) -> Unit,
        startDegradedExperienceActivity: (ConversationItem) -> Unit,
        startErrorActivity: () -> Unit
    ) {
        // Follows the same mode split as the other public entry points. Only the NATIVE branch
        // forwards both start callbacks.
        when (configProvider.runtimeMode) {
            ChatRolloutMode.NATIVE -> {
                launchConversation(
                    initialMessage = initialMessage,
                    hostAppMetadata = hostAppMetadata,
                    startConversationActivity = startConversationActivity,
                    startConversationDialogActivity = startConversationDialogActivity,
                    startErrorActivity = startErrorActivity
                )
            }

            ChatRolloutMode.DEGRADED -> {
                // The degraded Draft receives the caller's metadata map as is, without the HashMap
                // copy made on the native path.
                startDegradedExperienceActivity(
                    ConversationItem.Draft(
                        message = initialMessage,
                        metadata = hostAppMetadata
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }
}
