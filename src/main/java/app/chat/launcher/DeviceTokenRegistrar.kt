package app.chat.launcher

import app.auth2.ContactSessionManager
import app.auth2.runSafely
import app.auth.token.DeviceToken
import app.date.DateProvider
import app.date.isOlderThanOneDay
import app.error.ErrorReporter
import com.jaltanor.converse.core.contact.data.DeviceTokenRecord
import contact.repository.ContactRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Manages device token registration and contact session lifecycle.
 *
 * Handles operations such as updating session, authenticating tokens,
 * and registering device tokens with the backend.
 *
 * @property executeOn the coroutine dispatcher
 * @property contactRepository the repository managing contact tokens
 * @property authenticator the authenticator for contact session
 * @property dateProvider the provider for current date
 */
class DeviceTokenRegistrar(
    private val executeOn: CoroutineDispatcher,
    private val contactRepository: ContactRepository,
    private val authenticator: ContactSessionManager,
    private val dateProvider: DateProvider
) {

    /**
     * Syncs only when a contact exists and the record was never submitted or was submitted more
     * than a day ago. A successful update stores a copy stamped with the current time, so further
     * calls within a day do nothing.
     */
    private suspend fun syncRecord(record: DeviceTokenRecord) {
        if (!contactRepository.hasContact()) return

        val lastSubmittedAt = record.submittedAt
        // A null submittedAt means the token was never sent, so it always proceeds to the update.
        if (lastSubmittedAt != null && !lastSubmittedAt.isOlderThanOneDay()) {
            return
        }

        authenticator.runSafely { contactSession ->
            val result = contactRepository.updateDeviceToken(
                userToken = contactSession.accessToken.value,
                deviceTokenRecord = record
            )
            if (result.isSuccess) {
                // Only success stamps submittedAt. A failed update leaves the stored record
                // unchanged, so the next registration tries again.
                contactRepository.registerDeviceToken(
                    record.copy(submittedAt = dateProvider.now())
                )
            }
            result.onFailure(ErrorReporter::report)
            result
        }
    }

    /**
     * Attempts to update the current contact session.
     *
     * @param onComplete    a callback invoked when the update attempt completes
     */
    fun refreshSession(onComplete: (Boolean) -> Unit) {
        // Each call starts a new scope not tied to any lifecycle, and onComplete runs on executeOn
        // rather than the caller's thread.
        CoroutineScope(executeOn).launch {
            val result = authenticator.updateContactSession()
            result.onFailure(ErrorReporter::report)
            onComplete(
                result.isSuccess
            )
        }
    }

    /**
     * Authenticates the contact with the given source token.
     *
     * @param sourceToken      token used to authenticate the contact
     * @param deviceId         device token to register after a successful authentication, if any
     * @param onComplete    a callback invoked when the authentication completes
     */
    fun signInWithToken(sourceToken: String, deviceId: String?, onComplete: (Boolean) -> Unit) {
        // Throws IllegalStateException on the caller's thread before anything is launched.
        check(sourceToken.isNotEmpty()) { "invalid accessToken" }

        CoroutineScope(executeOn).launch {
            authenticator
                .authenticateContact(sourceToken)
                .onSuccess {
                    if (deviceId != null) {
                        // This launches its own coroutine, so onComplete(true) does not wait for
                        // the device token to be registered.
                        registerDeviceToken(deviceId)
                    }
                    onComplete(true)
                }
                .onFailure { error ->
                    ErrorReporter.report(error)
                    onComplete(false)
                }
        }
    }

    /**
     * Registers the device token with the backend.
     *
     * @param token the device token
     */
    fun registerDeviceToken(token: String) {
        // Throws IllegalArgumentException on the caller's thread before anything is launched.
        require(token.isNotEmpty()) { "invalid deviceToken" }

        CoroutineScope(executeOn).launch {
            val storedDeviceToken = contactRepository.getStoredDeviceToken()
            // The same token keeps its stored record, and with it the one-day throttle. A new or
            // changed token gets a record with no submittedAt, so it is sent right away.
            if (storedDeviceToken != null && storedDeviceToken.token.value == token) {
                syncRecord(storedDeviceToken)
            } else {
                val record = DeviceTokenRecord(
                    token = DeviceToken(token)
                )
                // The record is stored before syncing, so the token is kept even when there is no
                // contact yet or the update fails.
                contactRepository.registerDeviceToken(
                    record
                )
                syncRecord(record)
            }
        }
    }

}
